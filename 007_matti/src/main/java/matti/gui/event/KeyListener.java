package matti.gui.event;

public interface KeyListener {
}
