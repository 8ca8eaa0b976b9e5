package matti.display;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Scene;

public class MessageBox extends Scene {
    public MessageBox(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public MessageBox(MApplet mApplet) {
        super(mApplet);
    }

    public MessageBox() {
        
    }

    public void setSuccess(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDefaultTextColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
