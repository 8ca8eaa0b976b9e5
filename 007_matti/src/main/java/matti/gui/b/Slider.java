package matti.gui.b;

import matti.geom.IntPoint;
import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.MApplet;

public class Slider extends ValueElement {
    protected Color trackColor;

    public int thumb;

    public Slider(Canvas2 canvas2) {
        super(canvas2);
    }

    public Slider(MApplet mApplet) {
        super(mApplet);
    }

    public Slider() {
        
    }

    public Object getMinimum() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getMaximum() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fireValueChanged(boolean b) {
        throw new UnsupportedOperationException("not written yet");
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
