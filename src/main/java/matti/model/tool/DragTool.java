package matti.model.tool;

import java.util.Enumeration;

import matti.board.Board;
import matti.board.Movable;
import matti.board.PolygonShape;
import matti.geom.Point;

/**
 * A tool a board tells of each drop (endTransformation). findTarget finds the shape the dropped one
 * came to rest against, and dragOffset is the move that puts their nearest corners together.
 */
public class DragTool extends matti.board.Transformation {
    /** How near, in pixels, two corners come for the dropped shape to rest against the other. */
    protected static final int REACH = 10;

    /**
     * The polygon shape, not the moved one nor one of its members, with a corner nearest a corner
     * of the moved shape and within reach; dragOffset is then the move from that corner to the
     * other. Null when none is within reach.
     */
    public PolygonShape findTarget(Movable movable) {
        Point[] corners = corners(movable);
        double best = REACH * board.getPixelSize();
        PolygonShape target = null;
        for (Enumeration e = board.getShapes(); e.hasMoreElements();) {
            Object other = e.nextElement();
            if (!(other instanceof PolygonShape) || other == movable || board.getGroupOf((PolygonShape) other) == movable) {
                continue;
            }
            Point[] near = corners((PolygonShape) other);
            for (int i = 0; i < corners.length; i++) {
                for (int j = 0; j < near.length; j++) {
                    double d = corners[i].distance(near[j]);
                    if (d < best) {
                        best = d;
                        target = (PolygonShape) other;
                        dragOffset = new Point(near[j].x - corners[i].x, near[j].y - corners[i].y);
                    }
                }
            }
        }
        return target;
    }

    /** The corners of a polygon shape, or of the polygon shapes in a group. */
    private static Point[] corners(Movable movable) {
        java.util.Vector found = new java.util.Vector();
        if (movable instanceof PolygonShape) {
            matti.geom.Polygon body = ((PolygonShape) movable).getPolygon();
            for (int i = 0; i < body.getPointCount(); i++) {
                found.addElement(body.getPoint(i));
            }
        } else if (movable instanceof matti.shape.group.ShapeGroup) {
            for (Enumeration e = ((matti.shape.group.ShapeGroup) movable).members(); e.hasMoreElements();) {
                Object member = e.nextElement();
                if (member instanceof Movable) {
                    Point[] more = corners((Movable) member);
                    for (int i = 0; i < more.length; i++) {
                        found.addElement(more[i]);
                    }
                }
            }
        }
        Point[] corners = new Point[found.size()];
        found.copyInto(corners);
        return corners;
    }

    /** What the tool does with a dropped shape; by default nothing. */
    public void endTransformation(matti.board.Shape shape) {
    }

    public matti.geom.Point dragOffset;

    public DragTool(Board board) {
        this.board = board;
    }
}
