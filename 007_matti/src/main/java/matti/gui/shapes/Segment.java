package matti.gui.shapes;

import matti.geom.Point;
import matti.gui.Graphics2;

public class Segment {
    protected static double scale;

    public void draw(Graphics2 graphics2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static void setScale(double d) {
        scale = d;
    }

    public Segment(Point point, Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
