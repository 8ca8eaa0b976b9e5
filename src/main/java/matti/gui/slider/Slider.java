package matti.gui.slider;

public class Slider extends matti.gui.slider.AbstractSlider {
    protected java.util.Vector sliderListeners = new java.util.Vector();
    protected java.util.Vector eventListeners = new java.util.Vector();
    protected java.util.Vector changeListeners = new java.util.Vector();
    protected int thumbSize;
    protected matti.gui.Color2 trackColor;

    public Slider(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public Slider(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public Slider() {
    }

    public void addListener(matti.gui.slider.SliderListener sliderListener) {
        if (!sliderListeners.contains(sliderListener)) {
            sliderListeners.addElement(sliderListener);
        }
    }

    public void addSliderListener(matti.gui.slider.SliderListener sliderListener) {
        if (!sliderListeners.contains(sliderListener)) {
            sliderListeners.addElement(sliderListener);
        }
    }

    public void addListener(matti.gui.events.SliderListener sliderListener) {
        if (!eventListeners.contains(sliderListener)) {
            eventListeners.addElement(sliderListener);
        }
    }

    public void addSliderListener(matti.gui.events.ChangeListener changeListener) {
        if (!changeListeners.contains(changeListener)) {
            changeListeners.addElement(changeListener);
        }
    }

    /** Tells the event-style listeners too: 0 grabbed, 1 moved, 2 let go. */
    protected void fireEvents(int what) {
        matti.gui.events.SliderEvent slide = new matti.gui.events.SliderEvent();
        Object[] listeners = eventListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            matti.gui.events.SliderListener l = (matti.gui.events.SliderListener) listeners[i];
            if (what == 0) {
                l.sliderPressed(slide);
            } else if (what == 1) {
                l.sliderMoved(slide);
            } else {
                l.sliderReleased(slide);
            }
        }
        matti.gui.events.ChangeEvent change = new matti.gui.events.ChangeEvent();
        listeners = changeListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            matti.gui.events.ChangeListener l = (matti.gui.events.ChangeListener) listeners[i];
            if (what == 0) {
                l.changeStarted(change);
            } else if (what == 1) {
                l.changed(change);
            } else {
                l.changeFinished(change);
            }
        }
    }

    public double getMax() {
        return getMaximum();
    }

    public double getMin() {
        return getMinimum();
    }

    public void setThumbSize(int n) {
        this.thumbSize = n;
    }

    public void setTrackColor(matti.gui.Color2 color2) {
        this.trackColor = color2;
    }

    /** Moves the thumb to d, kept within the range; listeners are not told. */
    public void setValue(double d) {
        this.value = Math.max(minimum, Math.min(maximum, d));
        repaint();
    }

    public void setValue(int n) {
        setValue((double) n);
    }

    /** The values at the left and right ends; the value is kept between them. */
    public void setRange(double d, double d2) {
        minimum = d;
        maximum = d2;
        setValue(value);
    }

    /** Whether the thumb is being dragged. */
    protected boolean dragging;

    /**
     * A vertical slider runs from the minimum at the bottom to the maximum at the top; a slider
     * placed taller than wide is one.
     */
    protected boolean isVertical() {
        return height > width;
    }

    /** The slider's length along its track, and its breadth across it. */
    private int along() {
        return isVertical() ? height : width;
    }

    private int across() {
        return isVertical() ? width : height;
    }

    /** The thumb's length along the track in pixels (thumbSize when set). */
    protected int thumbWidth() {
        return thumbSize > 0 ? thumbSize : Math.max(8, across() / 2);
    }

    /** The distance along the track (from the minimum's end) of the thumb's centre for value v. */
    protected int xOf(double v) {
        int half = thumbWidth() / 2;
        double f = maximum > minimum ? (v - minimum) / (maximum - minimum) : 0;
        return half + (int) Math.round(f * (along() - 2 * half - 1));
    }

    /** The value whose thumb centre is at distance px along the track, kept within the range. */
    protected double valueAt(int px) {
        int half = thumbWidth() / 2;
        int span = along() - 2 * half - 1;
        double f = span > 0 ? (px - half) / (double) span : 0;
        return Math.max(minimum, Math.min(maximum, minimum + f * (maximum - minimum)));
    }

    /** The distance along the track of a point in the slider's pixels. */
    private int alongOf(matti.geom.IntPoint point) {
        return isVertical() ? height - 1 - point.y : point.x;
    }

    /** A track along the middle and a raised thumb at the value. */
    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        int len = along(), b = across(), c = b / 2, tw = thumbWidth(), t = xOf(value) - tw / 2;
        boolean v = isVertical();
        // Drawn as for a horizontal slider; a vertical one swaps x and y and counts from the bottom.
        int[] track = v ? new int[] { c - 2, tw / 2, 4, len - tw } : new int[] { tw / 2, c - 2, len - tw, 4 };
        int[] thumb = v ? new int[] { 1, len - t - tw, b - 2, tw } : new int[] { t, 1, tw, b - 2 };
        g.setColor(trackColor != null ? trackColor : matti.gui.Color2.GRAY);
        g.fillRect(track[0], track[1], track[2], track[3]);
        g.setColor(matti.gui.Color2.DARK_GRAY);
        g.drawRect(track[0], track[1], track[2] - 1, track[3] - 1);
        int x = thumb[0], y = thumb[1], w = thumb[2], h = thumb[3];
        g.setColor(dragging ? matti.gui.Color2.GRAY : matti.gui.Color2.LIGHT_GRAY);
        g.fillRect(x, y, w, h);
        g.setColor(matti.gui.Color2.WHITE);
        g.drawLine(x, y, x + w - 1, y);
        g.drawLine(x, y, x, y + h - 1);
        g.setColor(matti.gui.Color2.DARK_GRAY);
        g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
        g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    }

    /** A press anywhere on the slider takes the thumb to the pointer. */
    public void mousePressed(matti.geom.IntPoint point) {
        dragging = true;
        firePressed();
        moveTo(alongOf(point));
    }

    public void mouseDragged(matti.geom.IntPoint point) {
        if (dragging) {
            moveTo(alongOf(point));
        }
    }

    public void mouseReleased(matti.geom.IntPoint point) {
        if (!dragging) {
            return;
        }
        dragging = false;
        repaint();
        fireReleased();
    }

    /** Sets the value at distance px along the track and tells the listeners when it changed. */
    protected void moveTo(int px) {
        double v = valueAt(px);
        if (v != value) {
            value = v;
            fireChanged();
        }
        repaint();
    }

    /** Tells the listeners that the thumb was grabbed. */
    protected void firePressed() {
        for (int i = 0; i < sliderListeners.size(); i++) {
            ((SliderListener) sliderListeners.elementAt(i)).sliderPressed(this);
        }
        firePoints(0);
        fireEvents(0);
    }

    /** Tells the listeners (slider and points listeners) that the value changed. */
    public void fireChanged() {
        for (int i = 0; i < sliderListeners.size(); i++) {
            ((SliderListener) sliderListeners.elementAt(i)).sliderChanged(this);
        }
        firePoints(1);
        fireEvents(1);
    }

    /** Tells the listeners that the thumb was let go. */
    protected void fireReleased() {
        for (int i = 0; i < sliderListeners.size(); i++) {
            ((SliderListener) sliderListeners.elementAt(i)).sliderReleased(this);
        }
        firePoints(2);
        fireEvents(2);
    }
}
