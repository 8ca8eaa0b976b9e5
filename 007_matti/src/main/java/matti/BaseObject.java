package matti;

import matti.a.PolygonShape;
import matti.geom.Rectangle;

public class BaseObject {
    public boolean isConsecutive() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void detach(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isInside(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object insert(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int size() {
        throw new UnsupportedOperationException("not written yet");
    }

    public <T extends PolygonShape> T blockAt(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void applyLayout(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Rectangle getBounds() {
        throw new UnsupportedOperationException("not written yet");
    }
}
