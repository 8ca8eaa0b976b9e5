package matti.gui.slider;

/** A slider (Slider) under another name. */
public class SliderBar extends matti.gui.slider.Slider {
    public SliderBar(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void setKnobSize(int n) {
        setThumbSize(n);
    }
}
