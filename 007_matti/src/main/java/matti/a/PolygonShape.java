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
    protected boolean animated;
    protected Board board;

    public PolygonShape(Board board) {
        this.board = board;
    }

    public Board getBoard() {
        return board;
    }

    public static Icon createIcon(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawShape(Graphics2 graphics2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.Polygon getBody() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Rectangle getBoundingBox() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Polygon getPolygon() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Point getPosition() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isVisible() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveTo(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAnimated(boolean flag) {
        animated = flag;
    }

    public void setCenter(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Polygon polygon;

    public boolean contains(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }
}
