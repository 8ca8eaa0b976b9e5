package matti.gui.a;

public interface Focusable {
}
