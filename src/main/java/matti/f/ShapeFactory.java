package matti.f;

import matti.geom.Rectangle;

/** Makes outlines. */
public class ShapeFactory {

    /** The rectangle with x from x0 to x1 and y from y0 to y1. */
    public static Rectangle rectangle(double x0, double x1, double y0, double y1) {
        return Rectangle.sized(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
    }
}
