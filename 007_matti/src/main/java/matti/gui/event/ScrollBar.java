package matti.gui.event;

import matti.gui.Canvas2;
import matti.gui.Scene;

public class ScrollBar extends Scene {
    public ScrollBar(Canvas2 canvas2) {
        super(canvas2);
    }

    public ScrollBar() {
        
    }

    public static int defaultWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static int getDefaultWidth() {
        throw new UnsupportedOperationException("not written yet");
    }
}
