package matti.gui.shapes;

import matti.geom.LineSegment;
import matti.geom.Point;

/**
 * A straight line from a start point to an end point, drawn on a board.
 */
public class DrawableLine extends LineSegment implements matti.gui.Drawable {
    protected matti.gui.Color2 color;

    public matti.gui.Color2 getColor() {
        return color;
    }

    public void setColor(matti.gui.Color2 color) {
        this.color = color;
    }


    /** The line in world units, in its colour when it has one. */
    public void draw(matti.gui.Graphics2 g) {
        if (color != null) {
            g.setColor(color);
        }
        g.drawLine(start, end);
    }

    public DrawableLine(LineSegment lineSegment) {
        super(lineSegment.getStart(), lineSegment.getEnd());
    }

    public DrawableLine(Point start, Point end) {
        super(start, end);
    }

    public Point getStart() {
        return start;
    }

    public void setStart(Point start) {
        this.start = start;
    }

    public Point getEnd() {
        return end;
    }

    public void setEnd(Point end) {
        this.end = end;
    }

    public double length() {
        return Math.sqrt((end.x - start.x) * (end.x - start.x) + (end.y - start.y) * (end.y - start.y));
    }

    /** The point of the line nearest to the given point. */
    public Point closestPoint(Point point) {
        double dx = end.x - start.x;
        double dy = end.y - start.y;
        double lengthSquared = dx * dx + dy * dy;
        double t = lengthSquared == 0 ? 0 : ((point.x - start.x) * dx + (point.y - start.y) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        return new Point(start.x + t * dx, start.y + t * dy);
    }

    /** Whether the point lies within the tolerance of the line. */
    public boolean isNear(Point point, double tolerance) {
        Point closest = closestPoint(point);
        double dx = point.x - closest.x;
        double dy = point.y - closest.y;
        return dx * dx + dy * dy <= tolerance * tolerance;
    }

    public boolean contains(Point point, double tolerance) {
        return isNear(point, tolerance);
    }
}
