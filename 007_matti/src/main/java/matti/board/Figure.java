package matti.board;

import matti.geom.Point;

public class Figure extends matti.board.PolygonShape {
    public boolean isPositive() {
        throw new UnsupportedOperationException("not written yet");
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
