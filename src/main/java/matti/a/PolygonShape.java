package matti.a;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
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

    /** Marks the shape as the selected one: its outline in the highlight colour. */
    public void drawShape(Graphics2 g) {
        if (polygon != null) {
            g.setColor(matti.gui.Color2.HIGHLIGHT);
            g.drawPolygon(polygon);
        }
    }

    /** The outline filled in grey and edged in black (the blocks draw themselves). */
    public void draw(Graphics2 g) {
        if (polygon != null) {
            g.setColor(matti.gui.Color2.GRAY);
            g.fillPolygon(polygon);
            g.setColor(matti.gui.Color2.BLACK);
            g.drawPolygon(polygon);
        }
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

    /** Where the shape stands: its centre (moveTo and setCenter put it there). */
    public Point getPosition() {
        return polygon.getCenter();
    }

    public boolean isVisible() {
        return visible;
    }

    /** Moves the shape so that its centre is at the point. */
    public void moveTo(Object position) {
        if (position instanceof Point && polygon != null) {
            polygon.setPosition((Point) position);
        }
    }

    public void setCenter(Point center) {
        moveTo(center);
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /** The number of the board layer the block belongs to. */
    protected int layer;

    public void setLayer(int n) {
        layer = n;
    }
}
