package matti.gui.scroll;

import matti.gui.Canvas2;
import matti.gui.Scene;

public class ScrollBar extends Scene {
    /** The bar the thumb runs along. */
    public matti.geom.Rect track;

    public boolean enabled = true;

    public Thumb thumb;

    public int thumbSize;

    /** The values at the two ends of the track. */
    public double end;

    public double start;

    /** Where in the thumb the pointer took hold of it. */
    public int dragOffset;

    /** A value set before the thumb exists, applied when it is made. */
    public double pendingValue;

    public matti.gui.ItemListener defaultListener;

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
