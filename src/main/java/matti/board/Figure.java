package matti.board;

import matti.geom.Point;

public class Figure extends matti.board.PolygonShape {
    /** Whether the figure stands for a positive amount: its active flag carries the sign (a block board sets it so). */
    public boolean isPositive() {
        return isActive();
    }

    /** Whether the figure is active; it is, unless a subclass keeps a flag of its own (a base block does). */
    public boolean isActive() {
        return true;
    }

    /** A figure draws itself without an outline polygon: its centre is that of its bounding box. */
    public Point getCenter() {
        return getBoundingBox().getCenter();
    }

    public Figure(Board board) {
        super(board);
    }

    public Figure(matti.a.Container container) {
        this((Board) container);
    }
}
