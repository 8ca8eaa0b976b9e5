package matti.gui.slider;

public class VerticalSlider extends matti.gui.slider.Slider {
    protected java.util.Vector changeListeners = new java.util.Vector();
    protected int knobHeight;
    protected matti.gui.Color2 lineColor;
    protected java.util.Vector sliderListeners = new java.util.Vector();

    public VerticalSlider(matti.gui.Panel panel) {
        super(panel);
    }

    public VerticalSlider(matti.gui.MApplet mApplet) {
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

    public void setArea(int n, int n1, int n2, double d) {
        setBounds(n, n1, n2, (int) d);
    }

    protected boolean isVertical() {
        return true;
    }

    public void setKnobHeight(int n) {
        this.knobHeight = n;
    }

    public void setLineColor(matti.gui.Color2 color2) {
        this.lineColor = color2;
    }
}
