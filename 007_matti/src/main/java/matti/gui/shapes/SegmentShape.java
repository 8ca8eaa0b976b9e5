package matti.gui.shapes;

import matti.geom.Point;
import matti.gui.Graphics2;

/**
 * A line segment shape, drawn with a width shared by all segments.
 */
public class SegmentShape extends DrawableLine {
    protected static double defaultWidth = 1.0;

    public SegmentShape(Point start, Point end) {
        super(start, end);
    }

    public static void setDefaultWidth(double width) {
        defaultWidth = width;
    }

    /** The point at the fraction t of the way from start to end. */
    public Point pointAt(double t) {
        return new Point(start.x + t * (end.x - start.x), start.y + t * (end.y - start.y));
    }

    public void draw(Graphics2 g) {
        throw new UnsupportedOperationException("not written yet");
    }
}
