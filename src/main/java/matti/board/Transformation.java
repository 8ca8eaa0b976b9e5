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

    /** Where the pointer was at the press and at the last step; the release point. */
    protected Point startPoint, lastPoint, endPoint;

    /** The shape's position (its centre) at the press. */
    protected Point startLocation;

    public void beginTransformation(Point point) {
        startPoint = point;
        lastPoint = point;
        if (shape instanceof PolygonShape) {
            // A shape without an outline polygon (a coin's circle) keeps its own position.
            startLocation = ((PolygonShape) shape).getPosition();
        } else if (shape instanceof Element || shape instanceof Movable) {
            startLocation = shape.getPosition();
        }
    }

    /** By default the shape follows the pointer. */
    public void transform(Point point) {
        lastPoint = point;
        if (startLocation != null && startPoint != null) {
            Point to = new Point(startLocation.x + point.x - startPoint.x, startLocation.y + point.y - startPoint.y);
            if (shape instanceof PolygonShape && ((PolygonShape) shape).getPolygon() != null) {
                ((PolygonShape) shape).applyTransform(to);
            } else if (shape instanceof PolygonShape) {
                ((PolygonShape) shape).moveTo(to);
            } else if (shape instanceof Movable) {
                ((Movable) shape).setPosition(to);
            } else {
                ((Element) shape).translate(to);
            }
            board.repaint();
        }
    }

    public void endTransformation(Point point) {
        endPoint = point;
    }

    public PolygonShape getTarget() {
        return shape instanceof PolygonShape ? (PolygonShape) shape : null;
    }

    public Board getWorkspace() {
        return board;
    }

    /** Where the pointer was at the last transform step. */
    public Point getPoint() {
        return lastPoint;
    }

    /** Where the pointer was when the transformation ended. */
    public Point getEndPoint() {
        return endPoint;
    }
}
