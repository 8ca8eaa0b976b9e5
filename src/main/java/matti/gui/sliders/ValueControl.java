package matti.gui.sliders;

/** A control with a value that the user adjusts: a slider (matti.gui.slider.Slider) under this package's names. */
public class ValueControl extends matti.gui.slider.Slider {
    public ValueControl(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public ValueControl() {
    }
}
