package matti.gui.b;

public class ValueElement {
}
