package matti.shapes;

import matti.gui.Widget;

public class ShapeBody extends Body {
    public ShapeBody(ShapeScene shapeScene, Widget widget) {
        throw new UnsupportedOperationException("not written yet");
    }
}
