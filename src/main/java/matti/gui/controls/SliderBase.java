package matti.gui.controls;

/** A slider as the controls' listeners know it; see matti.gui.slider.Slider. */
public class SliderBase extends matti.gui.slider.Slider {
    public SliderBase() {
    }

    public SliderBase(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }
}
