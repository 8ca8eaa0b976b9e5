package matti.gui.controls;

public interface CheckListener {
}
