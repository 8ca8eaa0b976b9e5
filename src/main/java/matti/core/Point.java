/*
 * matti.geom.Point under this package's name; the constructor passes x and y on unchanged.
 */
package matti.core;

public class Point extends matti.geom.Point {
    public Point(double x, double y) {
        super(x, y);
    }
}
