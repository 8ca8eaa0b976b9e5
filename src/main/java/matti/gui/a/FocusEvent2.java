package matti.gui.a;

import matti.gui.Canvas2;

/** Tells a FocusListener2 which component gained or lost the focus. */
public class FocusEvent2 {
    private final Canvas2 source;

    public FocusEvent2(Canvas2 source) {
        this.source = source;
    }

    public Canvas2 getSource() {
        return source;
    }
}
