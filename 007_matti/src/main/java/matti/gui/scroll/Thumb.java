package matti.gui.scroll;

import matti.geom.Rect;

public class Thumb {
    public Thumb(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }
}
