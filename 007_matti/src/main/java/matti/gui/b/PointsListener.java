package matti.gui.b;

public interface PointsListener {
    void pointPressed(GraphElement graphElement);
}
