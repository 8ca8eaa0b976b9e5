package matti.util;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.ScreenPoint;
import matti.geom.ScreenPolygon;

/**
 * Maps model coordinates onto a width x height pixel area: the viewport's left and right edges
 * fill the width, and its top edge is pixel row 0 (model y grows down the screen).
 */
public class ViewTransform {
    private final int width, height;
    private double left, top, scale = 1;

    public ViewTransform(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setViewport(double left, double right, double top) {
        this.left = left;
        this.top = top;
        this.scale = width / (right - left);
    }

    public ScreenPoint transform(Point p) {
        return new ScreenPoint((int) Math.round((p.x - left) * scale), (int) Math.round((p.y - top) * scale));
    }

    public ScreenPolygon transform(Polygon polygon) {
        ScreenPoint[] points = new ScreenPoint[polygon.count];
        for (int i = 0; i < points.length; i++)
            points[i] = transform(polygon.points[i]);
        return new ScreenPolygon(points, points.length);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
