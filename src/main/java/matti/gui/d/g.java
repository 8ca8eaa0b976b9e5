package matti.gui.d;

import matti.d.DoublePoint;
import matti.gui.Color;
import matti.gui.Graphics2;

/** The segment shape under its short name (an edge between two DoublePoints): the body is SegmentShape. */
public class g extends matti.gui.shapes.SegmentShape implements matti.d.Edge {
    public g(DoublePoint start, DoublePoint end) {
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
    public DoublePoint Hh() {
        return new DoublePoint(end.x - start.x, end.y - start.y);
    }

    /** The point the distance d along the edge. */
    public DoublePoint ap(double d) {
        matti.geom.Point p = pointAt(d);
        return new DoublePoint(p.x, p.y);
    }

    public DoublePoint getStartPoint() {
        return (DoublePoint) start;
    }

    public DoublePoint Hd() {
        return (DoublePoint) end;
    }

    public static void as(double d) {
        setDefaultWidth(d);
    }
}
