package matti.scene;

import matti.geom.Vector2D;

public class PositionedElement {
    public Vector2D getPosition() {
        throw new UnsupportedOperationException("not written yet");
    }
}
