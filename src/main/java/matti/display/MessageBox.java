/*
 * Adds a success flag and a default text colour, each only stored by its setter; the two
 * constructors pass the applet and optional string on unchanged.
 */
package matti.display;

import matti.gui.Color;
import matti.gui.MApplet;

/** The message box under the display package's name (see matti.text.MessageBox). */
public class MessageBox extends matti.text.MessageBox {
    protected boolean success;

    protected Color defaultTextColor;

    public MessageBox(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public MessageBox(MApplet mApplet) {
        super(mApplet);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDefaultTextColor(Color defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }
}
