package matti.util;

/** Where the mouse is, as passed to a resize. */
public class MousePosition {
    protected matti.geom.Point position, dragPosition;

    /** The pointer now, and where the drag going on has it (the same point when none goes on). */
    public MousePosition(matti.geom.Point position, matti.geom.Point dragPosition) {
        this.position = position;
        this.dragPosition = dragPosition;
    }

    /** Where the pointer is now, in world units. */
    public matti.geom.Point getPosition() {
        return position;
    }

    /** Where the pointer is in the current drag, in world units. */
    public matti.geom.Point getDragPosition() {
        return dragPosition;
    }
}
