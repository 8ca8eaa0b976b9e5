package matti.gui;

public class a_2 {
}
