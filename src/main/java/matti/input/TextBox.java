/*
 * An empty Scene subclass whose constructors hand the parent to Scene.
 */
package matti.input;

import matti.gui.Canvas2;
import matti.gui.Scene;

public class TextBox extends Scene {
    public TextBox(Canvas2 canvas2) {
        super(canvas2);
    }

    public TextBox() {
        
    }
}
