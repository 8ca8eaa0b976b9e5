package matti;

import java.awt.Rectangle;

public class Layer {
    public void setArea(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** The world area the layer covers. */
    protected matti.geom.Rectangle area;

    /** setBounds under another name. */
    public void setArea(matti.geom.Rectangle rectangle) {
        setBounds(rectangle);
    }

    public void setBounds(matti.geom.Rectangle rectangle) {
        area = rectangle;
    }
}
