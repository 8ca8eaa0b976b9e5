package matti.gui.b;

import matti.gui.Canvas2;
import matti.gui.MApplet;

public class ValueElement extends GraphElement {
    protected int tickCount;

    public ValueElement(Canvas2 canvas2) {
        super(canvas2);
    }

    public ValueElement(MApplet mApplet) {
        super(mApplet);
    }

    public ValueElement() {
        
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    /** The length of the major ticks and of the minor ones (see Slider's tick spacing). */
    protected int majorTickLength, minorTickLength;

    public void setTickLengths(int n, int n2) {
        majorTickLength = n;
        minorTickLength = n2;
        repaint();
    }

}
