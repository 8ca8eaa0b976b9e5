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
}
