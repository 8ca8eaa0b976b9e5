package matti.gui.controls;

/** Hears a parameter slider (EquationPanel) being dragged and its value changing. */
public interface PointsListener {
    void onDragStarted(GraphElement element);

    void onDragEnded(GraphElement element);

    void onParamChanged(GraphElement element);
}
