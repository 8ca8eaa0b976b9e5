package matti.gui.shapes;

import matti.geom.Point;
import matti.gui.Graphics2;

/** A line between two world points that draws itself (a wall of a ladybug maze). */
public class Segment extends matti.geom.Segment {
    protected static double scale;

    /** A line from end to end, through the pencil's world window. */
    public void draw(Graphics2 graphics2) {
        graphics2.drawLine(start, end);
    }

    public static void setScale(double d) {
        scale = d;
    }

    public Segment(Point point, Point point2) {
        super(point, point2);
    }
}
