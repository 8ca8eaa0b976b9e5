package matti.gui.controls;

public interface ColorListener {
}
