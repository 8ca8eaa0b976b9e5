package matti.gui.c;

public class ChooserBase extends matti.gui.Widget {
    public ChooserBase() {
    }

    public ChooserBase(matti.gui.Panel2 panel2, matti.gui.Color2[] color2) {
        super(panel2);
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAutoLayout() {
        throw new UnsupportedOperationException("not written yet");
    }
}
