package matti.gui.controls;

public interface CheckboxListener {
}
