package matti;

import java.awt.Rectangle;

public class Layer {
    public void setArea(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setArea(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }
}
