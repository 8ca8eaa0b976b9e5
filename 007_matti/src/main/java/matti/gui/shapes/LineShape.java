package matti.gui.shapes;

import matti.geom.Point;

public class LineShape {
    protected int color;

    public void setColor(int n) {
        color = n;
    }

    public LineShape(Point point, Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
