package matti;

import matti.a.PolygonShape;

/** A model of pieces: it holds the pieces added to it, each once, in order. */
public class ModelBase {
    protected java.util.Vector pieces = new java.util.Vector();

    public void add(PolygonShape polygonShape) {
        if (!pieces.contains(polygonShape)) {
            pieces.addElement(polygonShape);
        }
    }
}
