package matti.gui.slider;

public class GraphElement extends matti.gui.Widget {
    protected matti.gui.Color2 elementColor;

    public GraphElement() {
    }

    public GraphElement(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public GraphElement(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public double getValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double getMinimum() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double getMaximum() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setElementColor(matti.gui.Color2 color2) {
        this.elementColor = color2;
    }
}
