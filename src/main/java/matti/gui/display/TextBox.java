/*
 * A Scene that also stores a label font, given through setLabelFont; its constructors pass
 * straight to Scene.
 */
package matti.gui.display;

import matti.gui.Font2;
import matti.gui.Scene;

public class TextBox extends Scene {
    protected Font2 labelFont;

    public TextBox(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public TextBox() {
        
    }

    public void setLabelFont(Font2 labelFont) {
        this.labelFont = labelFont;
    }
}
