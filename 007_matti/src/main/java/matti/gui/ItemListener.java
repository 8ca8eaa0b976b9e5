package matti.gui;

public class ItemListener {
}
