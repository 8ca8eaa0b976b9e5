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

    public void fireValueChanged(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** The largest value, and the spacing of the major and minor ticks. */
    protected int maximum;
    protected int tickSpacingX;
    protected int tickSpacingY;

    public void setMaximum(int n) {
        this.maximum = n;
    }

    public void setTickSpacing(int n, int n1) {
        this.tickSpacingX = n;
        this.tickSpacingY = n1;
    }

    public void setTrackColor(Color trackColor) {
        this.trackColor = trackColor;
    }

    public void mousePressed(IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void mouseReleased(IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getPointX() {
        throw new UnsupportedOperationException("not written yet");
    }
}
