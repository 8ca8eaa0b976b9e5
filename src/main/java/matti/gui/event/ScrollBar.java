package matti.gui.event;

import matti.gui.Canvas2;
import matti.gui.Scene;

/**
 * A vertical slider bar: a thumb moved along a track by pressing and dragging, for values from
 * start at the bottom to end at the top. Subclasses lay out the thumb and track (layoutChildren,
 * run once the bar has its size) and read the value from the thumb's place.
 */
public class ScrollBar extends Scene {
    public matti.geom.Rect track;
    public boolean enabled = true;
    public matti.gui.scroll.Thumb thumb;
    /** The thumb's height in pixels. */
    public int thumbSize = 12;
    public double end;
    public double start;
    /** Where in the thumb the pointer took hold of it. */
    public int dragOffset;
    /** A value set before the thumb exists, applied once it is laid out. */
    public double pendingValue;
    public matti.gui.ItemListener defaultListener;
    /** The widget told (repainted) when the thumb moves. */
    protected Canvas2 listener;

    public ScrollBar(Canvas2 canvas2) {
        super(canvas2);
    }

    public ScrollBar() {
        
    }

    /** The width of a scroll bar, as matti.gui.scroll.ScrollBar draws it. */
    public static int defaultWidth() {
        return getDefaultWidth();
    }

    public static int getDefaultWidth() {
        return matti.gui.scroll.ScrollBar.getDefaultWidth();
    }

    /** The values from d (thumb at the bottom) to n (thumb at the top). */
    public void setRange(double d, int n) {
        start = d;
        end = n;
    }

    public void addListener(Canvas2 canvas2) {
        listener = canvas2;
    }

    /** Once the bar has a size, the thumb and track are laid out for it. */
    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        if (w > 0 && h > 0) {
            layoutChildren();
        }
    }

    protected void layoutChildren() {
    }

    /** The thumb moved (b: the user is still dragging it): it and its listener are painted anew. */
    public void notifyChange(boolean b) {
        repaint();
        if (listener != null) {
            listener.repaint();
        }
    }

    /** A press takes hold of the thumb where it is pressed, or by its middle when the press is off it, and moves it there. */
    public void mousePressed(matti.geom.PointerEvent event) {
        if (thumb == null || !enabled) {
            return;
        }
        boolean onThumb = event.y >= thumb.y && event.y < thumb.y + thumbSize;
        dragOffset = onThumb ? event.y - thumb.y : thumbSize / 2;
        mouseDragged(event);
    }

    public void mouseReleased(matti.geom.PointerEvent event) {
        notifyChange(false);
    }
}
