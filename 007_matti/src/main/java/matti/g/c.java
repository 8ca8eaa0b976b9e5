package matti.g;

public class c extends matti.gui.Widget {
    public c(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void V(Object object) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void ag(matti.d.e e) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void bu(String string) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void e1(boolean flag) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void e2(boolean flag) {
        throw new UnsupportedOperationException("not written yet");
    }
}
