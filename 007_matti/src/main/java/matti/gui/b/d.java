package matti.gui.b;

import matti.gui.a_2;
import matti.gui.k;

public class d extends matti.d.d {
    public Object k;

    public d(matti.d.d bounds) {
        super(bounds.for_, bounds.new_, bounds.int_, bounds.do_);
    }

    public d() {
        
    }

    public void a(k k, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void if_(a_2 a_2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
