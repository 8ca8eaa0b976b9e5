package matti.scene;

import matti.gui.Canvas2;

public class Transformation {
    public Transformation(Canvas2 canvas2, matti.board.PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Canvas2 getContainer() {
        throw new UnsupportedOperationException("not written yet");
    }

    public <T extends PolygonShape> T getElement() {
        throw new UnsupportedOperationException("not written yet");
    }
}
