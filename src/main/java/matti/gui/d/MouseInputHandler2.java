package matti.gui.d;

import matti.gui.Canvas2;

/**
 * Hands the mouse to the canvas it was made for; the canvas's own mouse methods take the events
 * (the applet delivers them there), so the handler only names its canvas.
 */
public class MouseInputHandler2 {
    protected final Canvas2 target;

    public MouseInputHandler2(Canvas2 canvas2) {
        this.target = canvas2;
    }

    public Canvas2 getTarget() {
        return target;
    }
}
