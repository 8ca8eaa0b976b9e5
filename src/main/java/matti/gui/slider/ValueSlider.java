package matti.gui.slider;

public class ValueSlider extends matti.gui.slider.Slider {
    protected int margin;
    protected int steps;
    protected int tickCount;

    public ValueSlider(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public ValueSlider(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public ValueSlider() {
    }

    /** The value the thumb is at: the x that a grapher's plots mark. */
    public double getInterval() {
        return getValue();
    }

    /** The value between two neighbouring steps of the range. */
    public double getStepSize() {
        return steps > 0 ? (maximum - minimum) / steps : 0;
    }

    public void setMargin(int n) {
        this.margin = n;
    }

    public void setSteps(int n) {
        this.steps = n;
    }

    public void setTickCount(int n) {
        this.tickCount = n;
    }
}
