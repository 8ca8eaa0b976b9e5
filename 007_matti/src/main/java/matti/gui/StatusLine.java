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
}
