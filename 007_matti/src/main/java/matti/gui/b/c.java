package matti.gui.b;

import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.n;

public class c extends n {
    protected Color lineColor;

    /** The thumb. */
    public d Ih;

    /** The track. */
    public matti.d.d Il;

    /** The values at the bottom and at the top of the track. */
    public double Ik;

    public double Io;

    /** A value set before the parts are laid out. */
    public double Ip;

    /** Whether the thumb is grabbed. */
    public boolean Im;

    public Object Ii;

    public c(Canvas2 parent) {
        super(parent);
    }

    public c() {
        
    }

    public void bd(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void bb(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void bc(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }
}
