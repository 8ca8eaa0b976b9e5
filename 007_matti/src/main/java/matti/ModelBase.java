package matti;

import matti.a.PolygonShape;

public class ModelBase {
    public void add(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }
}
