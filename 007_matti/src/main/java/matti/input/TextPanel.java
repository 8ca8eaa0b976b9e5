package matti.input;

import matti.d.IntPoint;
import matti.d.Offset;
import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.MApplet;
import matti.gui.Scene;

public class TextPanel extends Scene {
    protected boolean wordWrap;

    protected boolean wrapping;

    protected String content;

    protected boolean multiline;

    protected Color labelColor;

    protected Offset offset;

    protected IntPoint insets;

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

    public void setWordWrap(boolean wordWrap) {
        this.wordWrap = wordWrap;
    }

    public void showFormatted(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void showMessage(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWrapping(boolean wrapping) {
        this.wrapping = wrapping;
    }

    public boolean isShown() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }

    public void setLabelColor(Color labelColor) {
        this.labelColor = labelColor;
    }

    public void setTextOffset(IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setOffset(Offset offset) {
        this.offset = offset;
    }

    public void setInsets(IntPoint insets) {
        this.insets = insets;
    }

    public void setTextOffset(matti.geom.IntPoint intPoint) {
        throw new UnsupportedOperationException("not written yet");
    }
}
