package matti.gui.focus;

public interface Focusable {
}
