package matti.gui;

public class StatusLine extends Scene {
    public StatusLine(MApplet mApplet) {
        super(mApplet);
    }

    public StatusLine() {
        
    }

    public void showText(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setup() {
        throw new UnsupportedOperationException("not written yet");
    }

    /** The applet lays the status line out again after changing its text, so this one is public. */
    public void updateLayout() {
        super.updateLayout();
    }
}
