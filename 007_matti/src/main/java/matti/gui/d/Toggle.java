package matti.gui.d;

import matti.gui.Scene;

public class Toggle extends Scene {
    public Toggle(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Toggle() {
        
    }

    public void disable() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void enable() {
        throw new UnsupportedOperationException("not written yet");
    }
}
