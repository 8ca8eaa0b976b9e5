package matti.input;

import java.awt.Color;
import matti.d.IntPoint;
import matti.d.Offset;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Scene;

public class TextPanel extends Scene {
    public TextPanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public TextPanel(MApplet mApplet) {
        super(mApplet);
    }

    public TextPanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public TextPanel() {
        
    }

    public void setWordWrap(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void showFormatted(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void showMessage(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWrapping(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isShown() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setContent(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTextColor(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMultiline(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLabelColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTextOffset(IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setOffset(Offset offset) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setInsets(IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }
}
