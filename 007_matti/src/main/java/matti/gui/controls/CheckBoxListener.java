package matti.gui.controls;

public interface CheckBoxListener {
}
