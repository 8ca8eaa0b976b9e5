package matti.gui;

public class Bounds {
    public Object getX1() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getX2() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getY1() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getY2() {
        throw new UnsupportedOperationException("not written yet");
    }
}
