package matti.gui.a;

import java.awt.event.KeyEvent;

public class FocusEvent2 {
    public KeyEvent getSource() {
        throw new UnsupportedOperationException("not written yet");
    }
}
