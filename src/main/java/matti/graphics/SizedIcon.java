package matti.graphics;

/** An image shown as an outline of the given size, not yet placed anywhere. */
public class SizedIcon extends matti.geom.PlacedOutline {
    public int size;

    public SizedIcon(Object o, int n) {
        this.outline = o;
        this.size = n;
    }
}
