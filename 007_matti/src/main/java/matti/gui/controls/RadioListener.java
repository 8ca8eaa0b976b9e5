package matti.gui.controls;

public interface RadioListener {
}
