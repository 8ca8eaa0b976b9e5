package matti.a;

import matti.d.k;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.j;

public class m extends matti.a.n {
    public m(MApplet applet) {
        super(applet);
    }

    public m(Canvas2 parent) {
        super(parent);
    }

    public void jt() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double hb() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double hc() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double hg() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double hh() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void try_(j j) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void x(matti.gui.k k) {
        throw new UnsupportedOperationException("not written yet");
    }

    protected l if__2(f f, k k) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void if_(matti.a.b.c shape) {
        throw new UnsupportedOperationException("not written yet");
    }
}
