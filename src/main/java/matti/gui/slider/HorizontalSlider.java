/*
 * Adds stored knob width and line colour settings to Slider, and an area setter that forwards to
 * setBounds.
 */
package matti.gui.slider;

public class HorizontalSlider extends matti.gui.slider.Slider {
    protected int knobWidth;
    protected matti.gui.Color2 lineColor;

    public HorizontalSlider(matti.gui.Panel panel) {
        super(panel);
    }

    public HorizontalSlider(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    /**
     * The doubles are truncated toward zero: 12.9 becomes 12.
     */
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
