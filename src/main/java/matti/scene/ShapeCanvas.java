/*
 * Adds nothing to Scene: constructors pass an applet or canvas on, and the bare one uses Scene's
 * default.
 */
package matti.scene;

import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.Scene;

public class ShapeCanvas extends Scene {
    public ShapeCanvas(MApplet mApplet) {
        super(mApplet);
    }

    public ShapeCanvas(Canvas2 canvas2) {
        super(canvas2);
    }

    public ShapeCanvas() {
        
    }
}
