package matti.gui.slider;

public class AbstractSlider extends matti.gui.slider.GraphElement {
    public AbstractSlider() {
    }

    public AbstractSlider(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public AbstractSlider(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    /** Adds a listener told of the slider's presses, moves and releases; a Slider keeps them. */
    public void addListener(matti.gui.slider.SliderListener sliderListener) {
    }
}
