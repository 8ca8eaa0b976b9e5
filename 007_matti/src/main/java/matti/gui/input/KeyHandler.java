package matti.gui.input;

public interface KeyHandler {
}
