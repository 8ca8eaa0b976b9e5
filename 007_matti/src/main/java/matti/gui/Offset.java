package matti.gui;

public class Offset {
}
