package matti.gui;

public class Margins extends matti.geom.Margins {
    public static Margins THIN;

    public static Margins NONE;

    public int left() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int right() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int top() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int bottom() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLeft() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTop() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBottom() {
        throw new UnsupportedOperationException("not written yet");
    }
}
