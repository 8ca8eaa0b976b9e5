/*
 * Adds no state or behaviour to matti.geom.Rect: each constructor passes its arguments unchanged
 * to the superclass constructor with the same parameters.
 */
package matti.base;

import matti.chart.bar.Bar;
import matti.d.IntPoint;
import matti.d.PixelPoint;
import matti.gui.sprite.Sprite;

public class Rect extends matti.geom.Rect {
    public Rect(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public Rect(Bar bar) {
        super(bar);
    }

    public Rect(PixelPoint pixelPoint, int width, int height) {
        super(pixelPoint, width, height);
    }

    public Rect(PixelPoint pixelPoint, PixelPoint pixelPoint2) {
        super(pixelPoint, pixelPoint2);
    }

    public Rect(Sprite sprite) {
        super(sprite);
    }

    public Rect(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    /**
     * Java picks this overload for double x and y with int sizes, such as Rect(1.5, 2.0, 10, 20);
     * four ints pick the all-int constructor instead.
     */
    public Rect(double x, double y, int width, int height) {
        super(x, y, width, height);
    }

    public Rect(IntPoint intPoint, int width, int height) {
        super(intPoint, width, height);
    }
}
