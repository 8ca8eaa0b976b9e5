package matti.gui.slider;

public class HorizontalSlider extends matti.gui.slider.Slider {
    protected java.util.Vector changeListeners = new java.util.Vector();
    protected int knobWidth;
    protected matti.gui.Color2 lineColor;
    protected java.util.Vector sliderListeners = new java.util.Vector();

    public HorizontalSlider(matti.gui.Panel panel) {
        super(panel);
    }

    public HorizontalSlider(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addListener(matti.gui.events.SliderListener sliderListener) {
        if (!sliderListeners.contains(sliderListener)) {
            sliderListeners.addElement(sliderListener);
        }
    }

    public void addSliderListener(matti.gui.events.ChangeListener changeListener) {
        if (!changeListeners.contains(changeListener)) {
            changeListeners.addElement(changeListener);
        }
    }

    public void setArea(int n, double d, double d2, int n3) {
        setBounds(n, (int) d, (int) d2, n3);
    }

    public void setKnobWidth(int n) {
        this.knobWidth = n;
    }

    public void setLineColor(matti.gui.Color2 color2) {
        this.lineColor = color2;
    }
}
