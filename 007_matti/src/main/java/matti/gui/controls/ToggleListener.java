package matti.gui.controls;

public interface ToggleListener {
}
