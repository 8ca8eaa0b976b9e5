package matti.gui.controls;

public interface SpinnerListener {
}
