package matti.gui;

import matti.geom.Polygon;
import matti.geom.Rect;

public class Painter {
    public void setColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fill(Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(Polygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawRect(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }
}
