/*
 * A Scene carrying a word-wrap flag that is only stored here; the constructors pass the parent, or
 * the applet and a string, on to Scene.
 */
package matti.input;

import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.Scene;

public class MessageArea extends Scene {
    protected boolean wordWrap;

    public MessageArea(Canvas2 canvas2) {
        super(canvas2);
    }

    public MessageArea(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public MessageArea() {
        
    }

    public void setWordWrap(boolean wordWrap) {
        this.wordWrap = wordWrap;
    }
}
