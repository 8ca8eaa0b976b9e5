package matti.gui.slider;

public class Slider extends matti.gui.slider.AbstractSlider {
    protected java.util.Vector sliderListeners = new java.util.Vector();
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

    /** The values at the left and right ends; the value is kept between them. */
    public void setRange(double d, double d2) {
        minimum = d;
        maximum = d2;
        setValue(value);
    }

    /** Whether the thumb is being dragged. */
    protected boolean dragging;

    /** The thumb's width in pixels (thumbSize when set). */
    protected int thumbWidth() {
        return thumbSize > 0 ? thumbSize : Math.max(8, height / 2);
    }

    /** The x of the thumb's centre for value v. */
    protected int xOf(double v) {
        int half = thumbWidth() / 2;
        double f = maximum > minimum ? (v - minimum) / (maximum - minimum) : 0;
        return half + (int) Math.round(f * (width - 2 * half - 1));
    }

    /** The value whose thumb centre is at x, kept within the range. */
    protected double valueAt(int px) {
        int half = thumbWidth() / 2;
        int span = width - 2 * half - 1;
        double f = span > 0 ? (px - half) / (double) span : 0;
        return Math.max(minimum, Math.min(maximum, minimum + f * (maximum - minimum)));
    }

    /** A track along the middle and a raised thumb at the value. */
    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        int cy = height / 2, tw = thumbWidth(), tx = xOf(value) - tw / 2;
        g.setColor(trackColor != null ? trackColor : matti.gui.Color2.GRAY);
        g.fillRect(tw / 2, cy - 2, width - tw, 4);
        g.setColor(matti.gui.Color2.DARK_GRAY);
        g.drawRect(tw / 2, cy - 2, width - tw - 1, 3);
        g.setColor(dragging ? matti.gui.Color2.GRAY : matti.gui.Color2.LIGHT_GRAY);
        g.fillRect(tx, 1, tw, height - 2);
        g.setColor(matti.gui.Color2.WHITE);
        g.drawLine(tx, 1, tx + tw - 1, 1);
        g.drawLine(tx, 1, tx, height - 2);
        g.setColor(matti.gui.Color2.DARK_GRAY);
        g.drawLine(tx + tw - 1, 1, tx + tw - 1, height - 2);
        g.drawLine(tx, height - 2, tx + tw - 1, height - 2);
    }

    /** A press anywhere on the slider takes the thumb to the pointer. */
    public void mousePressed(matti.geom.IntPoint point) {
        dragging = true;
        for (int i = 0; i < sliderListeners.size(); i++) {
            ((SliderListener) sliderListeners.elementAt(i)).sliderPressed(this);
        }
        moveTo(point.x);
    }

    public void mouseDragged(matti.geom.IntPoint point) {
        if (dragging) {
            moveTo(point.x);
        }
    }

    public void mouseReleased(matti.geom.IntPoint point) {
        if (!dragging) {
            return;
        }
        dragging = false;
        repaint();
        for (int i = 0; i < sliderListeners.size(); i++) {
            ((SliderListener) sliderListeners.elementAt(i)).sliderReleased(this);
        }
    }

    /** Sets the value under x and tells the listeners when it changed. */
    protected void moveTo(int px) {
        double v = valueAt(px);
        if (v != value) {
            value = v;
            for (int i = 0; i < sliderListeners.size(); i++) {
                ((SliderListener) sliderListeners.elementAt(i)).sliderChanged(this);
            }
        }
        repaint();
    }
}
