package matti.gui.scroll;

import matti.gui.Canvas2;
import matti.gui.Scene;

public class ScrollBar extends Scene {
    public int track;

    public int enabled;

    public int thumb;

    public int thumbSize;

    public int end;

    public int start;

    public int dragOffset;

    public int pendingValue;

    public int defaultListener;

    public ScrollBar(Canvas2 canvas2) {
        super(canvas2);
    }

    public ScrollBar() {
        
    }

    public void addListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRange(double d, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void notifyChange(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public static int getDefaultWidth() {
        throw new UnsupportedOperationException("not written yet");
    }
}
