package matti.gui.sprite;

/** A picture with a place and size on its canvas: a rectangle that draws itself. */
public class Sprite extends matti.geom.Rect {
    public Sprite(int x, int y, int w, int h) {
        super(x, y, w, h);
    }
}
