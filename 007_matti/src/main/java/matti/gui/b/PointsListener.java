package matti.gui.b;

public interface PointsListener {
    void pointPressed(GraphElement graphElement);

    /** The slider's value changed (a move of its thumb). */
    default void sliderChanged(GraphElement graphElement) {
    }
}
