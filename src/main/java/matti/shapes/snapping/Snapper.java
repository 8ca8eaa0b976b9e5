package matti.shapes.snapping;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Polygon;

/**
 * Snaps a dropped shape onto a target shape: the corner of the shape nearest a corner of the
 * target, within ten times the board's snap distance (ten pixels unless the board sets one), is brought onto it.
 */
public class Snapper {
    /** The reach of a snap in the board's snap distances: ten pixels unless the board sets one. */
    protected static final int SNAP_PIXELS = 10;

    protected Board board;

    public Snapper(Board board) {
        this.board = board;
    }

    /**
     * Where the shape goes to snap onto the target, as an offset from its position: moveTo(position
     * plus the offset) puts the nearest pair of corners together. Null while no corner of the shape is
     * within reach of a corner of the target.
     */
    public Point snapOffset(PolygonShape polygonShape, PolygonShape polygonShape2) {
        Polygon body = polygonShape.getPolygon(), target = polygonShape2.getPolygon();
        if (body == null || target == null) {
            return null;
        }
        double best = SNAP_PIXELS * board.getSnapDistance();
        Point move = null;
        for (int i = 0; i < body.getPointCount(); i++) {
            for (int j = 0; j < target.getPointCount(); j++) {
                double d = body.getPoint(i).distance(target.getPoint(j));
                if (d < best) {
                    best = d;
                    move = new Point(target.getPoint(j).x - body.getPoint(i).x, target.getPoint(j).y - body.getPoint(i).y);
                }
            }
        }
        return move;
    }
}
