package matti.gui.controls;

public interface SelectionListener {
}
