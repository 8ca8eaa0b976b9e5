package matti.a;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.graphics.Icon;
import matti.gui.Graphics2;

/**
 * A polygon shape of the attribute block family. It stands beside matti.board.PolygonShape rather
 * than below it, because its subclasses give getColor and getShape other meanings.
 */
public class PolygonShape implements Shape, matti.shapes.Shape {
    protected Board board;
    public Polygon polygon;
    protected boolean visible = true;
    protected boolean animated;

    public PolygonShape(Board board) {
        this.board = board;
    }

    /** The board holding the shape, by the side of it the attribute blocks use. */
    public Container getBoard() {
        return board;
    }

    public static Icon createIcon(int width, int height) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawShape(Graphics2 g) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public Polygon getBody() {
        return polygon;
    }

    public Rectangle getBoundingBox() {
        return polygon.getBounds();
    }

    public Rectangle getBounds() {
        return polygon.getBounds();
    }

    public boolean contains(Point point) {
        return polygon != null && polygon.contains(point);
    }

    public Point getPosition() {
        return polygon.getLocation();
    }

    public boolean isVisible() {
        return visible;
    }

    public void moveTo(Object position) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCenter(Point center) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setLayer(int n) {
        throw new UnsupportedOperationException("not written yet");
    }
}
