package matti.gui;

import matti.geom.IntRectangle;

/** An int rectangle read by its edges: x1, y1 top left and x2, y2 bottom right. */
public class Bounds extends matti.d.Bounds {
    public int getX1() {
        return x;
    }

    public int getX2() {
        return x + width;
    }

    public int getY1() {
        return y;
    }

    public int getY2() {
        return y + height;
    }
}
