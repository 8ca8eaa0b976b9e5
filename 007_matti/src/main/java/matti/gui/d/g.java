package matti.gui.d;

import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.k;

public class g {
    public g(Graphics2 graphics2, Graphics2 graphics22) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void bj(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(Graphics2 graphics2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public double He() {
        throw new UnsupportedOperationException("not written yet");
    }

    public k Hh() {
        throw new UnsupportedOperationException("not written yet");
    }

    public k ap(double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public k Hi() {
        throw new UnsupportedOperationException("not written yet");
    }

    public k Hd() {
        throw new UnsupportedOperationException("not written yet");
    }
}
