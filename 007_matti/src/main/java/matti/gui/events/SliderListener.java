package matti.gui.events;

public interface SliderListener {
}
