package matti.gui.d;

import matti.gui.Color;

public class a extends matti.gui.draw.TextLabel {
    public int new_;

    public int do_;

    public void do_(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void goto_(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void ba() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void null_(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void null_(int n) {
        throw new UnsupportedOperationException("not written yet");
    }
}
