package matti.base;

import matti.chart.bar.Bar;
import matti.d.IntPoint;
import matti.d.PixelPoint;
import matti.gui.sprite.Sprite;

public class Rect extends matti.geom.Rect {
    public Rect(int n, int n2, int n3, int n4) {
        super(n, n2, n3, n4);
    }

    public Rect(Bar bar) {
        super(bar);
    }

    public Rect(PixelPoint pixelPoint, int n, int n2) {
        super(pixelPoint, n, n2);
    }

    public Rect(PixelPoint pixelPoint, PixelPoint pixelPoint2) {
        super(pixelPoint, pixelPoint2);
    }

    public Rect(Sprite sprite) {
        super(sprite);
    }

    public Rect(double d, double d2, double d3, double d4) {
        super(d, d2, d3, d4);
    }

    public Rect(double d, double d2, int n, int n2) {
        super(d, d2, n, n2);
    }

    public Rect(IntPoint intPoint, int n, int n2) {
        super(intPoint, n, n2);
    }
}
