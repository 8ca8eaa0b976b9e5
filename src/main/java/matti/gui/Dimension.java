package matti.gui;

public class Dimension extends matti.geom.Dimension {
    /** The rectangle of this size with its corner at (n, n2). */
    public Object toRectangle(int n, int n2) {
        return new java.awt.Rectangle(n, n2, width, height);
    }
}
