package matti.graphics;

/** A size in pixels: matti.geom.Size under another name. */
public class Size extends matti.geom.Size {
    public Size(int width, int height) {
        super(width, height);
    }
}
