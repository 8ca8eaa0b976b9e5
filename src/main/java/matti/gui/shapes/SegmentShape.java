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

    /** The point the distance d along the segment from start toward end (the art gallery steps by lengths). */
    public Point pointAt(double d) {
        double length = length();
        double t = length == 0 ? 0 : d / length;
        return new Point(start.x + t * (end.x - start.x), start.y + t * (end.y - start.y));
    }

    /** Draws the segment in the pen's colour, defaultWidth world units wide (at least one pixel). */
    public void draw(Graphics2 g) {
        if (color != null) {
            g.setColor(color);
        }
        int pixels = (int) Math.round(Math.abs(defaultWidth / g.getScaleX()));
        g.drawLine(start, end, Math.max(1, pixels));
    }
}
