package matti.gui.slider;

public interface SliderListener {
}
