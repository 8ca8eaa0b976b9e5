package matti.gui.controls;

public interface RadioButtonListener {
}
