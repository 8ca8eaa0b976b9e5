package matti.gui.d;

import matti.d.k;
import matti.gui.Color;
import matti.gui.Graphics2;

public class g {
    /** The edge's end points. */
    protected k start;

    protected k end;

    public g(k start, k end) {
        this.start = start;
        this.end = end;
    }

    public void bj(Color color) {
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
        return start;
    }

    public k Hd() {
        return end;
    }

    public static void as(double d) {
        throw new UnsupportedOperationException("not written yet");
    }
}
