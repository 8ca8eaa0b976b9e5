package matti.a;

import matti.d.DoublePoint;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.j;

public class m extends matti.a.n {
    public m(MApplet applet) {
        super(applet);
    }

    public m(Canvas2 parent) {
        super(parent);
    }

    /** Removes the pieces (the bead widgets added with try_, and the shapes). */
    public void emptyBoard() {
        selectShape(null);
        removeAll();
        removeAllShapes();
    }

    public double hb() {
        // The world y at the bottom edge.
        return getYMin();
    }

    public double hc() {
        // The world x at the left edge.
        return getXMin();
    }

    public double hg() {
        // The world y at the top edge.
        return getYMax();
    }

    public double hh() {
        // The world x at the right edge.
        return getXMax();
    }

    public void try_(j j) {
        // A bead (or any widget piece) joins the board's widgets and is drawn with them.
        add(j);
    }

    /** This board's drawing hook: it draws with the k pencil; by default what the board holds. */
    public void draw(matti.gui.k k) {
        super.draw(k);
    }

    /** The board draws as a board does (its shapes too); the k hook is reached on the way (see j). */
    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
    }

    public void x(matti.gui.k k) {
        // Draws the pieces (the board's widgets) over what the board drew.
        drawChildren(k);
    }

    /** The transformer a press on a piece starts. */
    protected l if__2(f f, DoublePoint k) {
        return new l(this, f);
    }

    protected matti.board.Transformation createItemTransformation(Canvas2 item, matti.geom.Point point) {
        return item instanceof f ? if__2((f) item, new DoublePoint(point.x, point.y)) : null;
    }

    /** Flips the shape over, left for right about its centre (a group, all its members about the group's). */
    public void if_(matti.a.b.c shape) {
        flip(shape, ((matti.board.Shape) shape).getPosition().x);
        repaint();
    }

    private void flip(Object shape, double axis) {
        if (shape instanceof matti.board.PolygonShape) {
            matti.geom.Polygon body = ((matti.board.PolygonShape) shape).getPolygon();
            matti.geom.Point[] points = new matti.geom.Point[body.getPointCount()];
            for (int i = 0; i < points.length; i++) {
                points[i] = new matti.geom.Point(2 * axis - body.getPoint(i).x, body.getPoint(i).y);
            }
            ((matti.board.PolygonShape) shape).setPolygon(new matti.geom.Polygon(points));
        } else if (shape instanceof matti.shape.group.ShapeGroup) {
            for (java.util.Enumeration e = ((matti.shape.group.ShapeGroup) shape).members(); e.hasMoreElements();) {
                flip(e.nextElement(), axis);
            }
        }
    }
}
