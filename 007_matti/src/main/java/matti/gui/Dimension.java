package matti.gui;

public class Dimension extends matti.geom.Dimension {
    public int getWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getHeight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void width() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object toRectangle(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
