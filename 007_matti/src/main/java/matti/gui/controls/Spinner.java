package matti.gui.controls;

public class Spinner extends matti.gui.Widget {
    protected boolean adjustable;
    protected java.util.Vector spinnerListeners = new java.util.Vector();

    public Spinner(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public Spinner(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void addSpinnerListener(matti.gui.controls.SpinnerListener spinnerListener) {
        if (!spinnerListeners.contains(spinnerListener)) {
            spinnerListeners.addElement(spinnerListener);
        }
    }

    public int getValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAdjustable(boolean flag) {
        this.adjustable = flag;
    }
}
