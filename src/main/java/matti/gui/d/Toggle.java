/*
 * A Scene that adds disable and enable, which call setEnabled with false and with true.
 */
package matti.gui.d;

import matti.gui.Scene;

public class Toggle extends Scene {
    public Toggle(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Toggle() {
        
    }

    public void disable() {
        setEnabled(false);
    }

    public void enable() {
        setEnabled(true);
    }
}
