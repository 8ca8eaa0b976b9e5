package matti.a;

import matti.gui.Canvas2;
import matti.gui.MApplet;

public class n extends matti.board.Board {
    public n(MApplet applet) {
        super(applet);
    }

    public n(Canvas2 parent) {
        super(parent);
    }

    public f char_(f f) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int ju() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void if_(g listener) {
        throw new UnsupportedOperationException("not written yet");
    }
}
