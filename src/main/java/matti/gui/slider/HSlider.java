/*
 * A Slider built from an applet, adding no behaviour of its own.
 */
package matti.gui.slider;

public class HSlider extends matti.gui.slider.Slider {
    public HSlider(matti.gui.MApplet mApplet) {
        super(mApplet);
    }
}
