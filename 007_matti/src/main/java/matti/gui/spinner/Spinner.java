package matti.gui.spinner;

public class Spinner extends matti.gui.Widget {
    protected java.util.Vector sliderListeners = new java.util.Vector();
    protected java.util.Vector spinnerListeners = new java.util.Vector();

    public Spinner(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void addListener(matti.gui.events.SliderListener sliderListener) {
        if (!sliderListeners.contains(sliderListener)) {
            sliderListeners.addElement(sliderListener);
        }
    }

    public void addListener(matti.gui.spinner.SpinnerListener spinnerListener) {
        if (!spinnerListeners.contains(spinnerListener)) {
            spinnerListeners.addElement(spinnerListener);
        }
    }

    public void addSpinnerListener(matti.gui.spinner.SpinnerListener spinnerListener) {
        if (!spinnerListeners.contains(spinnerListener)) {
            spinnerListeners.addElement(spinnerListener);
        }
    }

    public int getValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRange(double d, int n) {
        throw new UnsupportedOperationException("not written yet");
    }
}
