package matti.gui.controls;

public interface PressListener {
}
