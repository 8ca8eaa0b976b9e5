package matti.gui.b;

import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.Scene;

public class GraphElement extends Scene {
    public GraphElement(Canvas2 canvas2) {
        super(canvas2);
    }

    public GraphElement(MApplet mApplet) {
        super(mApplet);
    }

    public GraphElement() {
        
    }
}
