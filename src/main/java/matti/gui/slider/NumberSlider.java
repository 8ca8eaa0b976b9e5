package matti.gui.slider;

/** A {@link matti.gui.b.Slider} under another name. */
public class NumberSlider extends matti.gui.b.Slider {
    public NumberSlider() {
    }
}
