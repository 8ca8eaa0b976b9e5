package matti.gui.b;

import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.k;
import matti.gui.n;

public class c extends n {
    protected Color lineColor;

    /** The thumb. */
    public d Ih;

    /** The track. */
    public matti.d.PixelBox Il;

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

    /** The slider's drawing hook: it draws with the k pencil; by default the children. */
    protected void draw(k k) {
        super.draw((matti.gui.Graphics) k);
    }

    protected void draw(matti.gui.Graphics g) {
        draw(g instanceof k ? (k) g : new k(g));
    }

    /** The thumb was grabbed: redraws the slider when b is set. */
    public void bd(boolean b) {
        if (b) gl();
    }

    /** The thumb moved: redraws the slider when b is set. */
    public void bb(boolean b) {
        if (b) gl();
    }

    /** The thumb was let go: redraws the slider when b is set. */
    public void bc(boolean b) {
        if (b) gl();
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }
}
