package matti.board.tools;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.geom.Point;

public class SnapTool extends matti.board.Transformation {
    public SnapTool(Board board) {
        super(board, null);
        canvas = board;
    }

    /**
     * The first other shape on the board the dropped shape snaps to (findSnap gives a jump), with
     * that jump kept in translation; null when none does.
     */
    public Shape findTarget(Shape shape) {
        if (!(shape instanceof PolygonShape)) {
            return null;
        }
        for (java.util.Enumeration e = canvas.getShapes(); e.hasMoreElements();) {
            Object other = e.nextElement();
            if (other != shape && other instanceof PolygonShape && ((PolygonShape) other).getPolygon() != null) {
                Point jump = findSnap((PolygonShape) shape, (PolygonShape) other);
                if (jump != null) {
                    translation = jump;
                    return (Shape) other;
                }
            }
        }
        return null;
    }

    /** The jump that would bring the first shape onto the second; a plain snap tool finds none. */
    public Point findSnap(PolygonShape polygonShape, PolygonShape polygonShape2) {
        return null;
    }

    public Board canvas;

    public matti.geom.Point translation;

    /** A dropped shape that snaps to another is moved by the jump. */
    public void endTransformation(Shape shape) {
        if (findTarget(shape) != null) {
            ((PolygonShape) shape).applyTransform(((PolygonShape) shape).getPosition().plus(translation));
        }
    }
}
