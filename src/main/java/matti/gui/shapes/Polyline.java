package matti.gui.shapes;

import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;

/**
 * A path of world points drawn segment by segment in its scene's world units, with an arrowhead of
 * arrowSize pixels at its last point (none when 0).
 */
public class Polyline implements matti.geom.Shape, matti.gui.Drawable {
    protected static int defaultArrowSize;
    protected Color2 color;
    protected java.util.Vector points = new java.util.Vector();
    /** Taken from the default when the polyline is made. */
    protected int arrowSize = defaultArrowSize;
    protected boolean visible = true;

    public void setColor(Color2 color2) {
        color = color2;
    }

    /** Applies to the polylines made afterwards. */
    public static void setDefaultArrowSize(int n) {
        defaultArrowSize = n;
    }

    public Polyline(Object o, Object o2) {
        points.addElement((Point) o);
        points.addElement((Point) o2);
    }

    protected Point point(int i) {
        return (Point) points.elementAt(i);
    }

    public void addPoint(Point point) {
        points.addElement(point);
    }

    public Point getLastPoint() {
        return point(points.size() - 1);
    }

    /** The given point takes the last point's place (the one it replaces is left as it was). */
    public void setLastPoint(Point point) {
        points.setElementAt(point, points.size() - 1);
    }

    /** The sum of the segment lengths. */
    public double getLength() {
        double length = 0;
        for (int i = 1; i < points.size(); i++)
            length += point(i - 1).distance(point(i));
        return length;
    }

    /** The point the given distance along the path from its first point (its ends beyond). */
    public Point pointAt(double d) {
        for (int i = 1; i < points.size(); i++) {
            Point a = point(i - 1), b = point(i);
            double l = a.distance(b);
            if (d <= l || i == points.size() - 1) {
                double t = l == 0 ? 1 : Math.max(0, Math.min(1, d / l));
                return new Point(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
            }
            d -= l;
        }
        return new Point(point(0));
    }

    /** True when p lies within the distance d of one of the segments. */
    public boolean isNear(Point p, double d) {
        for (int i = 1; i < points.size(); i++) {
            Point a = point(i - 1), b = point(i);
            double dx = b.x - a.x, dy = b.y - a.y, l2 = dx * dx + dy * dy;
            double t = l2 == 0 ? 0 : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / l2));
            if (Math.hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy)) <= d)
                return true;
        }
        return false;
    }

    /** Moves the path so that its first point sits at the position. */
    public void setPosition(matti.geom.Position position) {
        Point first = point(0);
        double dx = position.x - first.x, dy = position.y - first.y;
        for (int i = 0; i < points.size(); i++) {
            point(i).x += dx;
            point(i).y += dy;
        }
    }

    /** Moves the path so that its first point sits at the label's place. */
    public void copyPosition(matti.gui.widget.Label2 label2) {
        setPosition(new matti.geom.Position(label2.x, label2.y));
    }

    public void draw(Graphics2 g) {
        if (!visible || points.size() < 2)
            return;
        g.setColor(color != null ? color : Color2.BLACK);
        for (int i = 1; i < points.size(); i++)
            g.drawLine(point(i - 1), point(i));
        if (arrowSize > 0) {
            // Two strokes back from the tip along the last segment, 30 degrees either side.
            Point a = point(points.size() - 2), b = getLastPoint();
            int bx = g.toPixelX(b.x), by = g.toPixelY(b.y);
            double angle = Math.atan2(by - g.toPixelY(a.y), bx - g.toPixelX(a.x));
            for (int s = -1; s <= 1; s += 2) {
                double w = angle + Math.PI + s * Math.PI / 6;
                g.drawScreenLine(bx, by, bx + (int) Math.round(arrowSize * Math.cos(w)), by + (int) Math.round(arrowSize * Math.sin(w)));
            }
        }
    }
}
