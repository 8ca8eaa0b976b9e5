package matti.gui.d;

import matti.d.DoublePoint;
import matti.gui.Color;
import matti.gui.Graphics2;

/** An edge between two DoublePoints: the body is SegmentShape. */
public class Edge extends matti.gui.shapes.SegmentShape implements matti.d.Edge {
    public Edge(DoublePoint start, DoublePoint end) {
        super(start, end);
    }

    public void setEdgeColor(Color color) {
        setColor(color == null ? null : new matti.gui.Color2(color));
    }

    public void draw(Graphics2 graphics2) {
        super.draw(graphics2);
    }

    /** The vector from start to end. */
    public DoublePoint vector() {
        return new DoublePoint(end.x - start.x, end.y - start.y);
    }

    /** The point the distance d along the edge. */
    public DoublePoint pointAlong(double d) {
        matti.geom.Point p = pointAt(d);
        return new DoublePoint(p.x, p.y);
    }

    public DoublePoint getStartPoint() {
        return (DoublePoint) start;
    }

    public DoublePoint endPoint() {
        return (DoublePoint) end;
    }
}
