package matti.util;

import matti.geom.Point;
import matti.geom.Polygon;

/**
 * Scales outlines to fit a frame: fit makes a copy of a polygon, scaled with its proportions kept
 * so that it fills the frame less the margin on every side, and centred in it.
 */
public class PolygonScaler {
    private double margin, width, height;

    public PolygonScaler(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public void setFrame(double margin, double width, double height) {
        this.margin = margin;
        this.width = width;
        this.height = height;
    }

    public Polygon fit(Polygon polygon) {
        if (polygon.count == 0)
            return new Polygon(new Point[0]);
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int i = 0; i < polygon.count; i++) {
            Point p = polygon.points[i];
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        // A frame given from its top edge down (a negative height) has the same size.
        double innerWidth = Math.abs(width) - 2 * margin, innerHeight = Math.abs(height) - 2 * margin;
        double spanX = maxX - minX, spanY = maxY - minY;
        double scale = Math.min(spanX > 0 ? innerWidth / spanX : Double.MAX_VALUE,
                spanY > 0 ? innerHeight / spanY : Double.MAX_VALUE);
        if (scale == Double.MAX_VALUE)
            scale = 1;
        double offsetX = margin + (innerWidth - spanX * scale) / 2, offsetY = margin + (innerHeight - spanY * scale) / 2;
        Point[] points = new Point[polygon.count];
        for (int i = 0; i < points.length; i++)
            points[i] = new Point(offsetX + (polygon.points[i].x - minX) * scale,
                    offsetY + (polygon.points[i].y - minY) * scale);
        return new Polygon(points);
    }
}
