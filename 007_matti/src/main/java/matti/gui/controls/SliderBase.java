package matti.gui.controls;

public class SliderBase extends matti.gui.Widget {
    public SliderBase() {
    }

    public double getValue() {
        throw new UnsupportedOperationException("not written yet");
    }
}
