package matti.gui.input;

public interface Focusable {
}
