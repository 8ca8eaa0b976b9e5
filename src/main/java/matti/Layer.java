package matti;

public class Layer {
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
