/*
 * A slider that always reports itself vertical and stores a knob height and line colour; setArea
 * places it, cutting the double last value down to whole pixels.
 */
package matti.gui.slider;

public class VerticalSlider extends matti.gui.slider.Slider {
    protected int knobHeight;
    protected matti.gui.Color2 lineColor;

    public VerticalSlider(matti.gui.Panel panel) {
        super(panel);
    }

    public VerticalSlider(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    /**
     * The cast drops the fraction, so a d of 40.9 gives 40.
     */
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
