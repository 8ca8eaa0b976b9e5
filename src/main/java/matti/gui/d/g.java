package matti.gui.d;

import matti.d.k;
import matti.gui.Color;
import matti.gui.Graphics2;

/** The segment shape under its short name (an edge between two k points): the body is SegmentShape. */
public class g extends matti.gui.shapes.SegmentShape implements matti.d.a {
    public g(k start, k end) {
        super(start, end);
    }

    public void bj(Color color) {
        setColor(color == null ? null : new matti.gui.Color2(color));
    }

    public void draw(Graphics2 graphics2) {
        super.draw(graphics2);
    }

    /** The length. */
    public double He() {
        return length();
    }

    /** The vector from start to end. */
    public k Hh() {
        return new k(end.x - start.x, end.y - start.y);
    }

    /** The point the distance d along the edge. */
    public k ap(double d) {
        matti.geom.Point p = pointAt(d);
        return new k(p.x, p.y);
    }

    public k Hi() {
        return (k) start;
    }

    public k Hd() {
        return (k) end;
    }

    public static void as(double d) {
        setDefaultWidth(d);
    }
}
