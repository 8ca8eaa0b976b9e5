package matti.gui.event;

public interface Clickable {
}
