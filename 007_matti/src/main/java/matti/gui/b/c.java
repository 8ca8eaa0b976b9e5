package matti.gui.b;

import matti.f.g;
import matti.gui.Color2;

public class c {
    public int Il;

    public int Im;

    public Object Ih;

    public int Ik;

    public int Io;

    public int Ip;

    public int Ii;

    public c(g g) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void gl() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void bd(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void bb(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void bc(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean gx() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLineColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
