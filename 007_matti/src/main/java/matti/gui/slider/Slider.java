package matti.gui.slider;

public class Slider extends matti.gui.slider.AbstractSlider {
    protected java.util.Vector sliderListeners = new java.util.Vector();
    protected int thumbSize;
    protected matti.gui.Color2 trackColor;
    protected double value;

    public Slider(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public Slider(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public Slider() {
    }

    public void addListener(matti.gui.slider.SliderListener sliderListener) {
        if (!sliderListeners.contains(sliderListener)) {
            sliderListeners.addElement(sliderListener);
        }
    }

    public void addSliderListener(matti.gui.slider.SliderListener sliderListener) {
        if (!sliderListeners.contains(sliderListener)) {
            sliderListeners.addElement(sliderListener);
        }
    }

    public double getMax() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double getMin() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setThumbSize(int n) {
        this.thumbSize = n;
    }

    public void setTrackColor(matti.gui.Color2 color2) {
        this.trackColor = color2;
    }

    public void setValue(double d) {
        this.value = d;
    }
}
