package matti.gui.event;

public interface ComponentListener {
}
