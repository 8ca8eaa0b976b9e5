package matti.gui.b;

/**
 * Told when a GraphElement's point is grabbed and when its value changes. The value change has
 * two names among the listeners: the element calls sliderChanged, which passes on to sliderMoved.
 */
public interface PointsListener {
    void pointPressed(GraphElement graphElement);

    /** The slider's value changed (a move of its thumb). */
    default void sliderChanged(GraphElement graphElement) {
        sliderMoved(graphElement);
    }

    default void sliderMoved(GraphElement graphElement) {
    }
}
