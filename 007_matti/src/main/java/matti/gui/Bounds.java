package matti.gui;

import matti.geom.IntRectangle;

public class Bounds extends matti.d.Bounds {
    public int getX1() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getX2() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getY1() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getY2() {
        throw new UnsupportedOperationException("not written yet");
    }

    public IntRectangle grow(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
