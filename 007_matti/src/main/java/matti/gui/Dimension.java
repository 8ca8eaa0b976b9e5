package matti.gui;

public class Dimension extends matti.geom.Dimension {
    public Object toRectangle(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
