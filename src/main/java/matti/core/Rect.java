/*
 * matti.base.Rect under this package's name; the constructor passes the four ints on unchanged.
 */
package matti.core;

public class Rect extends matti.base.Rect {
    public Rect(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
