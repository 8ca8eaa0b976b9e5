package matti.gui.controls;

public interface SliderListener {
}
