package matti.display;

import matti.gui.Color;
import matti.gui.MApplet;
import matti.gui.Scene;

public class MessageBox extends Scene {
    protected boolean success;

    protected Color defaultTextColor;

    public MessageBox(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public MessageBox(MApplet mApplet) {
        super(mApplet);
    }

    public MessageBox() {
        
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setDefaultTextColor(Color defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }
}
