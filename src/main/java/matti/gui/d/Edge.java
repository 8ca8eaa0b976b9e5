package matti.gui.d;

import matti.d.k;
import matti.gui.Color;
import matti.gui.Graphics2;

/** An edge between two k points: the body is SegmentShape. */
public class Edge extends matti.gui.shapes.SegmentShape implements matti.d.a {
    public Edge(k start, k end) {
        super(start, end);
    }

    public void setEdgeColor(Color color) {
        setColor(color == null ? null : new matti.gui.Color2(color));
    }

    public void draw(Graphics2 graphics2) {
        super.draw(graphics2);
    }

    /** The vector from start to end. */
    public k vector() {
        return new k(end.x - start.x, end.y - start.y);
    }

    /** The point the distance d along the edge. */
    public k pointAlong(double d) {
        matti.geom.Point p = pointAt(d);
        return new k(p.x, p.y);
    }

    public k Hi() {
        return (k) start;
    }

    public k endPoint() {
        return (k) end;
    }
}
