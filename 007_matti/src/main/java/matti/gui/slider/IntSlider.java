package matti.gui.slider;

public class IntSlider extends matti.gui.Widget {
    protected int intValue;
    protected java.util.Vector sliderListeners = new java.util.Vector();
    protected int tickCount;

    public IntSlider(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addSliderListener(matti.gui.slider.SliderListener sliderListener) {
        if (!sliderListeners.contains(sliderListener)) {
            sliderListeners.addElement(sliderListener);
        }
    }

    public void setIntValue(int n) {
        this.intValue = n;
    }

    public void setTickCount(int n) {
        this.tickCount = n;
    }
}
