package matti.gui.b;

import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.PaintGraphics;
import matti.gui.g;

public class SliderBase extends g {
    protected Color lineColor;

    /** The thumb. */
    public SliderThumb sliderThumb;

    /** The track. */
    public matti.d.PixelBox sliderTrack;

    /** The values at the bottom and at the top of the track. */
    public double bottomValue;

    public double topValue;

    /** A value set before the parts are laid out. */
    public double pendingValue;

    /** Whether the thumb is grabbed. */
    public boolean grabbed;

    public Object Ii;

    public SliderBase(Canvas2 parent) {
        super(parent);
    }

    public SliderBase() {
        
    }

    /** The slider's drawing hook: it draws with the PaintGraphics pencil; by default the children. */
    protected void draw(PaintGraphics k) {
        super.draw((matti.gui.Graphics) k);
    }

    protected void draw(matti.gui.Graphics g) {
        draw(g instanceof PaintGraphics ? (PaintGraphics) g : new PaintGraphics(g));
    }

    /** The thumb was grabbed: redraws the slider when b is set. */
    public void thumbGrabbed(boolean b) {
        if (b) showChanges();
    }

    /** The thumb moved: redraws the slider when b is set. */
    public void thumbMoved(boolean b) {
        if (b) showChanges();
    }

    /** The thumb was let go: redraws the slider when b is set. */
    public void thumbReleased(boolean b) {
        if (b) showChanges();
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }
}
