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

    /** The widget the bar scrolls (see Canvas2.setContentSize), or null. */
    private Canvas2 view;

    public void addListener(Canvas2 canvas2) {
        view = canvas2;
    }

    /**
     * The values run from 0 at the top of the track to d at the bottom; n is how much of the
     * d + n the view shows, which sets the thumb's share of the track.
     */
    public void setRange(double d, int n) {
        start = 0;
        end = d;
        thumbSize = (int) Math.max(10, Math.round(height * n / (d + n)));
        track = new matti.geom.Rect(0, 0, width, height);
        if (thumb == null) {
            thumb = new Thumb(new matti.geom.Rect(0, 0, width, thumbSize));
            thumb.attachListener(defaultListener);
            setValue(pendingValue);
        }
        thumb.width = width;
        thumb.height = thumbSize;
        repaint();
    }

    /** Moves the thumb to the value (clamped to start..end). */
    private void setValue(double value) {
        double travel = height - thumbSize;
        double ratio = end > start ? (value - start) / (end - start) : 0;
        thumb.y = (int) Math.round(Math.max(0, Math.min(1, ratio)) * travel);
    }

    /** Tells the view the value the thumb now stands for; b: the user is still dragging. */
    public void notifyChange(boolean b) {
        double travel = height - thumbSize;
        pendingValue = start + (end - start) * (travel > 0 ? thumb.y / travel : 0);
        if (view != null) {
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
        if (p.y < thumb.y || p.y >= thumb.y + thumbSize) {
            thumb.y = Math.max(0, Math.min(height - thumbSize, p.y - thumbSize / 2));
            notifyChange(false);
        }
        dragOffset = p.y - thumb.y;
    }

    public void mouseDragged(matti.geom.Point2 p) {
        if (view == null || thumb == null || !enabled) {
            super.mouseDragged(p);
            return;
        }
        thumb.y = Math.max(0, Math.min(height - thumbSize, p.y - dragOffset));
        notifyChange(true);
    }
}
