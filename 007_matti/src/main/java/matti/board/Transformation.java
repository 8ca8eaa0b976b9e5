package matti.board;

import matti.geom.Point;

/**
 * What one press-drag-release of the pointer does to a shape on a board: the board calls
 * beginTransformation at the press, transform for each drag and endTransformation at the release.
 */
public class Transformation {
    protected Board board;
    protected Shape shape;

    public Transformation() {
    }

    public Transformation(Board board, Shape shape) {
        this.board = board;
        this.shape = shape;
    }

    public Board getBoard() {
        return board;
    }

    public Shape getShape() {
        return shape;
    }

    public void beginTransformation(Point point) {
    }

    public void transform(Point point) {
    }

    public void endTransformation(Point point) {
    }

    public PolygonShape getTarget() {
        return shape instanceof PolygonShape ? (PolygonShape) shape : null;
    }

    public Board getWorkspace() {
        return board;
    }

    /** Where the pointer was at the last transform step. */
    public Point getPoint() {
        throw new UnsupportedOperationException("not written yet");
    }

    /** Where the pointer was when the transformation ended. */
    public Point getEndPoint() {
        throw new UnsupportedOperationException("not written yet");
    }
}
