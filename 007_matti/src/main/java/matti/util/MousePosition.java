package matti.util;

/** Where the mouse is, as passed to a resize. */
public class MousePosition {
    /** Where the pointer is now, in world units. */
    public matti.geom.Point getPosition() {
        throw new UnsupportedOperationException("not written yet");
    }

    /** Where the pointer is in the current drag, in world units. */
    public matti.geom.Point getDragPosition() {
        throw new UnsupportedOperationException("not written yet");
    }
}
