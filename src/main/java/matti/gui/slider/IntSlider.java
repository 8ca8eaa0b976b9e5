package matti.gui.slider;

/** A slider that stops on whole numbers only. */
public class IntSlider extends matti.gui.slider.Slider {
    protected int tickCount;

    public IntSlider(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void setIntValue(int n) {
        setValue(n);
    }

    public void setTickCount(int n) {
        this.tickCount = n;
    }

    /** The thumb goes to the whole number nearest the pointer. */
    protected void moveTo(int px) {
        double v = Math.round(valueAt(px));
        if (v != value) {
            value = v;
            fireChanged();
        }
        repaint();
    }
}
