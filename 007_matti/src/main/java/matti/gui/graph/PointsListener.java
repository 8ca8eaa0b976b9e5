package matti.gui.graph;

/** matti.gui.slider.PointsListener under another name. */
public interface PointsListener extends matti.gui.slider.PointsListener {
}
