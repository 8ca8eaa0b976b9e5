package matti.gui.event;

public interface Focusable {
}
