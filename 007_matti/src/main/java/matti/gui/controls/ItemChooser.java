package matti.gui.controls;

public class ItemChooser extends matti.gui.Widget {
    public ItemChooser() {
    }

    public ItemChooser(matti.gui.Panel panel, matti.gui.Color2[] color2) {
        super(panel);
        throw new UnsupportedOperationException("not written yet");
    }

    public ItemChooser(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet);
        throw new UnsupportedOperationException("not written yet");
    }

    public void arrange() {
        throw new UnsupportedOperationException("not written yet");
    }
}
