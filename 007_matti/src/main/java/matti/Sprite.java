package matti;

import matti.gui.Canvas2;

public class Sprite {

    public Sprite(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Sprite(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** A sprite not yet placed on a canvas; the subclass keeps its own bounds (e.g. DragTile). */
    public Sprite() {
    }

    public Object getTopLeft() {
        throw new UnsupportedOperationException("not written yet");
    }
}
