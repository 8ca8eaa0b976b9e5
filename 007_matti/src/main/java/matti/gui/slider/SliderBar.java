package matti.gui.slider;

public class SliderBar extends matti.gui.Widget {
    protected int knobSize;
    protected java.util.Vector sliderListeners = new java.util.Vector();
    protected double value;

    public SliderBar(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addSliderListener(matti.gui.slider.SliderListener sliderListener) {
        if (!sliderListeners.contains(sliderListener)) {
            sliderListeners.addElement(sliderListener);
        }
    }

    public void setKnobSize(int n) {
        this.knobSize = n;
    }

    public void setValue(double d) {
        this.value = d;
    }
}
