package matti.gui.events;

public interface ChangeListener {
}
