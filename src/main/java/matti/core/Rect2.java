/*
 * matti.geom.Rect2 under this package's name; the constructor passes the four ints on unchanged.
 */
package matti.core;

public class Rect2 extends matti.geom.Rect2 {
    public Rect2(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
