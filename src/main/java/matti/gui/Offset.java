package matti.gui;

/** How far a canvas's contents are scrolled, in pixels: a screen point. */
public class Offset extends matti.d.ScreenPoint {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
