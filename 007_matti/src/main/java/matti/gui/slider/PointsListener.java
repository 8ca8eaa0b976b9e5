package matti.gui.slider;

public interface PointsListener {
}
