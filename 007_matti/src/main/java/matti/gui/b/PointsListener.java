package matti.gui.b;

public interface PointsListener {
}
