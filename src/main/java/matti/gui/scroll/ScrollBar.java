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

    /** A bar along the bottom edge: its thumb runs across (x, width) instead of down. */
    public boolean horizontal;

    /** The length of the track along which the thumb runs. */
    private int length() {
        return horizontal ? width : height;
    }

    public ScrollBar(Canvas2 canvas2) {
        super(canvas2);
    }

    public ScrollBar() {
        
    }

    /** The widget the bar scrolls (see Canvas2.setContentSize), or null. */
    private Canvas2 view;

    public void addListener(Canvas2 canvas2) {
        view = canvas2;
    }

    /**
     * The values run from 0 at the top (left) of the track to d at the bottom (right); n is how much of the
     * d + n the view shows, which sets the thumb's share of the track.
     */
    public void setRange(double d, int n) {
        start = 0;
        end = d;
        thumbSize = (int) Math.max(10, Math.round(length() * n / (d + n)));
        track = new matti.geom.Rect(0, 0, width, height);
        if (thumb == null) {
            thumb = new Thumb(new matti.geom.Rect(0, 0, width, thumbSize));
            thumb.attachListener(defaultListener);
            setValue(pendingValue);
        }
        thumb.width = horizontal ? thumbSize : width;
        thumb.height = horizontal ? height : thumbSize;
        repaint();
    }

    /** Moves the thumb to the value (clamped to start..end). */
    public void setValue(double value) {
        if (thumb == null) {
            pendingValue = value;
            return;
        }
        double travel = length() - thumbSize;
        double ratio = end > start ? (value - start) / (end - start) : 0;
        int at = (int) Math.round(Math.max(0, Math.min(1, ratio)) * travel);
        if (horizontal) thumb.x = at;
        else thumb.y = at;
    }

    /** Tells the view the value the thumb now stands for; b: the user is still dragging. */
    public void notifyChange(boolean b) {
        double travel = length() - thumbSize;
        pendingValue = start + (end - start) * (travel > 0 ? (horizontal ? thumb.x : thumb.y) / travel : 0);
        if (view instanceof matti.gui.Panel2 && horizontal) {
            ((matti.gui.Panel2) view).scrollAcross((int) Math.round(pendingValue));
        } else if (view != null) {
            view.scrollTo(new matti.geom.ScreenPoint(0, (int) Math.round(pendingValue)));
        }
        repaint();
    }

    public static int getDefaultWidth() {
        return 16;
    }

    protected void draw(matti.gui.Graphics2 g) {
        g.setColor(matti.gui.Color2.TRACK);
        g.fillRect(0, 0, width, height);
        if (thumb != null) {
            thumb.render(g, enabled);
        }
    }

    /** A press on the thumb takes hold of it; one on the track moves the thumb's middle there. */
    public void mousePressed(matti.geom.Point2 p) {
        if (view == null || thumb == null || !enabled) {
            super.mousePressed(p);
            return;
        }
        int at = horizontal ? p.x : p.y, from = horizontal ? thumb.x : thumb.y;
        if (at < from || at >= from + thumbSize) {
            from = Math.max(0, Math.min(length() - thumbSize, at - thumbSize / 2));
            if (horizontal) thumb.x = from;
            else thumb.y = from;
            notifyChange(false);
        }
        dragOffset = at - from;
    }

    public void mouseDragged(matti.geom.Point2 p) {
        if (view == null || thumb == null || !enabled) {
            super.mouseDragged(p);
            return;
        }
        int at = Math.max(0, Math.min(length() - thumbSize, (horizontal ? p.x : p.y) - dragOffset));
        if (horizontal) thumb.x = at;
        else thumb.y = at;
        notifyChange(true);
    }
}
