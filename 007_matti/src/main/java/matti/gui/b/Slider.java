package matti.gui.b;

import matti.geom.IntPoint;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Scene;

public class Slider extends Scene {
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

    public void setTrackColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void mousePressed(IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void mouseReleased(IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }
}
