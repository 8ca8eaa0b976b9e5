package matti.gui.sprite;

import matti.d.IntPoint;

public class Sprite {
    public Sprite(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveTo(IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveTo(matti.geom.IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }
}
