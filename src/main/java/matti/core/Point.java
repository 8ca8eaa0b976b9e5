package matti.core;

public class Point extends matti.geom.Point {
    public Point(double d, double d2) {
        super(d, d2);
    }
}
