package matti.gui.controls;

public interface PointsListener {
}
