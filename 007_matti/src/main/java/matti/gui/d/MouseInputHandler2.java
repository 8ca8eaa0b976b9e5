package matti.gui.d;

import matti.gui.Canvas2;

public class MouseInputHandler2 {
    public MouseInputHandler2(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
