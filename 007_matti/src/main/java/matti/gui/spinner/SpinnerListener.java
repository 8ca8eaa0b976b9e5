package matti.gui.spinner;

public interface SpinnerListener {
}
