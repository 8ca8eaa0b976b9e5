package matti.gui.b;

import matti.geom.IntPoint;
import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.MApplet;

public class Slider extends ValueElement {
    protected Color trackColor;

    public matti.gui.scroll.Thumb thumb;

    public Slider(Canvas2 canvas2) {
        super(canvas2);
    }

    public Slider(MApplet mApplet) {
        super(mApplet);
    }

    public Slider() {
        
    }

    /** Tells the listeners that the value changed; true: the change is done, as when the thumb is let go. */
    public void fireValueChanged(boolean b) {
        fireChanged();
        if (b) {
            fireReleased();
        }
    }

    /** The spacing of the major and minor ticks in steps (until set, tickCount divisions and their halves). */
    protected int tickSpacingX;
    protected int tickSpacingY;

    /** The number of steps the range is cut into: the point stops only at them. */
    public void setMaximum(int n) {
        setSteps(n);
        setValue(value);
    }

    public void setTickSpacing(int n, int n1) {
        this.tickSpacingX = n;
        this.tickSpacingY = n1;
        repaint();
    }

    /** The value under the pointer, on the nearest step when the range is cut into steps. */
    protected double valueAt(int px) {
        double v = super.valueAt(px);
        double step = getStepSize();
        return step > 0 ? minimum + Math.round((v - minimum) / step) * step : v;
    }

    /** The slider, then its ticks below the track: long ones at the major spacing, short ones at the minor. */
    protected void draw(matti.gui.Graphics2 g) {
        // The thumb where it is drawn, for subclasses that draw over it.
        int tw = thumbWidth(), t = xOf(value) - tw / 2;
        thumb = new matti.gui.scroll.Thumb(isVertical() ? new matti.geom.Rect(1, height - t - tw, width - 2, tw) : new matti.geom.Rect(t, 1, tw, height - 2));
        super.draw(g);
        double step = getStepSize();
        double major = tickSpacingX > 0 && step > 0 ? tickSpacingX * step : tickCount > 0 ? (maximum - minimum) / tickCount : 0;
        double minor = tickSpacingY > 0 && step > 0 ? tickSpacingY * step : major / 2;
        if (minor <= 0 || isVertical()) {
            return;
        }
        g.setColor(matti.gui.Color2.DARK_GRAY);
        int base = height / 2 + 2;
        for (int i = 0; minimum + i * minor <= maximum + 1e-9; i++) {
            double v = minimum + i * minor;
            boolean isMajor = Math.abs((v - minimum) / major - Math.round((v - minimum) / major)) < 1e-9;
            g.drawLine(xOf(v), base, xOf(v), base + (isMajor ? majorTickLength : minorTickLength));
        }
    }

    public void setTrackColor(Color trackColor) {
        this.trackColor = trackColor;
    }

    public void mousePressed(IntPoint intPoint) {
        super.mousePressed(intPoint);
    }

    public void mouseReleased(IntPoint intPoint) {
        super.mouseReleased(intPoint);
    }

    /** Where the point (the thumb's centre) is across the slider, in its pixels. */
    public int getPointX() {
        return xOf(value);
    }
}
