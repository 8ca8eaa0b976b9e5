package matti.gui.b;

public interface ChangeListener {
}
