package matti.gui.event;

public interface InputHandler {
}
