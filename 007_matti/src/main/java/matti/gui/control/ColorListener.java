package matti.gui.control;

public interface ColorListener {
}
