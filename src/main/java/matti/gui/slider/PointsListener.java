package matti.gui.slider;

/**
 * Told when a value control (a GraphElement slider) is grabbed, moved and let go. The project
 * implements each call under several names; the control calls the first, and each one the
 * listener does not override passes the call on to the next.
 */
public interface PointsListener {
    default void elementPressed(GraphElement element) {
        dragStarted(element);
    }

    default void dragStarted(GraphElement element) {
        onAngleStart(element);
    }

    default void onAngleStart(GraphElement element) {
    }

    default void elementChanged(GraphElement element) {
        valueChanged(element);
    }

    default void valueChanged(GraphElement element) {
        onAngleChange(element);
    }

    default void onAngleChange(GraphElement element) {
    }

    default void elementReleased(GraphElement element) {
        dragEnded(element);
    }

    default void dragEnded(GraphElement element) {
        onAngleEnd(element);
    }

    default void onAngleEnd(GraphElement element) {
    }
}
