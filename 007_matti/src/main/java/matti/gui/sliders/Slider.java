package matti.gui.sliders;

public class Slider extends matti.gui.Widget {
    protected double value;
    protected java.util.Vector valueListeners = new java.util.Vector();

    public Slider(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addValueListener(matti.gui.sliders.ValueListener valueListener) {
        if (!valueListeners.contains(valueListener)) {
            valueListeners.addElement(valueListener);
        }
    }

    public double getValue() {
        return value;
    }

    public void setValue(double d) {
        this.value = d;
    }
}
