package matti.gui.b;

import matti.gui.Canvas2;
import matti.gui.MApplet;

public class GraphElement extends matti.gui.slider.ValueSlider {
    public GraphElement(Canvas2 canvas2) {
        super(canvas2);
    }

    public GraphElement(MApplet mApplet) {
        super(mApplet);
    }

    public GraphElement() {
        
    }
}
