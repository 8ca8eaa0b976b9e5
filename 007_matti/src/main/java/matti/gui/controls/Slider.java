package matti.gui.controls;

public class Slider extends matti.gui.Widget {
    protected java.util.Vector sliderListeners = new java.util.Vector();
    protected double value;

    public Slider(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void addListener(matti.gui.controls.SliderListener sliderListener) {
        if (!sliderListeners.contains(sliderListener)) {
            sliderListeners.addElement(sliderListener);
        }
    }

    public double getValue() {
        return value;
    }

    public void setValue(double d) {
        this.value = d;
    }
}
