package matti.gui.slider;

public class GraphElement extends matti.gui.Widget {
    protected matti.gui.Color2 elementColor;

    /** The value shown and the range it is kept in. */
    protected double value, minimum, maximum = 1.0;

    public GraphElement() {
    }

    public GraphElement(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public GraphElement(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public double getValue() {
        return value;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public void setElementColor(matti.gui.Color2 color2) {
        this.elementColor = color2;
    }
}
