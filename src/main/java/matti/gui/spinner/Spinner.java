package matti.gui.spinner;

/** A spinner of the statistics and fraction views: the arrows of matti.gui.controls.Spinner, told to this package's listeners. */
public class Spinner extends matti.gui.controls.Spinner {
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

    public void setRange(double d, int n) {
        setRange((int) d, n);
    }

    public void setRange(double d, double d2) {
        setRange((int) d, (int) d2);
    }

    /**
     * Tells this package's spinner listeners as well, then the slider listeners that a step moved
     * the value (after the spinner listeners, which may set up what they read).
     */
    public void fireChanged() {
        super.fireChanged();
        for (int i = 0; i < spinnerListeners.size(); i++) {
            ((SpinnerListener) spinnerListeners.elementAt(i)).valueChanged(this);
        }
        for (int i = 0; i < sliderListeners.size(); i++) {
            ((matti.gui.events.SliderListener) sliderListeners.elementAt(i)).sliderMoved(new matti.gui.events.SliderEvent());
        }
    }
}
