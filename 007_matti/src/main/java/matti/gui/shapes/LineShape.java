package matti.gui.shapes;

import matti.geom.Point;

public class LineShape {
    protected matti.gui.Color2 color;

    public void setColor(matti.gui.Color2 color2) {
        color = color2;
    }

    public LineShape(Point point, Point point2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
