package matti.model.tool;

import java.util.Enumeration;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Graphics2;

/**
 * Draws the shadow a lifted shape casts on its board from a light above the top of the view: each
 * corner's height from the light is stretched by shadowScale.
 */
public class ShapeRenderer {
    protected Board board;
    protected matti.board.Shape light;

    /** The light: a point half the view's height above its top, over its middle. */
    public matti.board.Shape getLight() {
        if (light == null) {
            double top = board.getYMax(), bottom = board.getYMin();
            light = new PolygonShape(board, new Point[] { new Point((board.getXMin() + board.getXMax()) / 2, top + (top - bottom) / 2) });
        }
        return light;
    }

    public double shadowScale = 1.05;

    public ShapeRenderer(Board board) {
        this.board = board;
    }

    /** The shadows of the polygon shape, or of the polygon shapes in a group. */
    public void draw(Graphics2 g, matti.board.Shape shape) {
        if (shape instanceof PolygonShape && ((PolygonShape) shape).getPolygon() != null) {
            Polygon body = ((PolygonShape) shape).getPolygon();
            double lightY = getLight().getPosition().y;
            Point[] shadow = new Point[body.getPointCount()];
            for (int i = 0; i < shadow.length; i++) {
                Point p = body.getPoint(i);
                shadow[i] = new Point(p.x, lightY + shadowScale * (p.y - lightY));
            }
            drawShadow(g, new Polygon(shadow), (PolygonShape) shape);
        } else if (shape instanceof matti.shape.group.ShapeGroup) {
            for (Enumeration e = ((matti.shape.group.ShapeGroup) shape).members(); e.hasMoreElements();) {
                draw(g, (matti.board.Shape) e.nextElement());
            }
        }
    }

    /** The shadow filled in dark grey. */
    protected void drawShadow(Graphics2 graphics2, Polygon polygon, PolygonShape polygonShape) {
        graphics2.setColor(matti.gui.Color2.DARK_GRAY);
        graphics2.fillPolygon(polygon);
    }
}
