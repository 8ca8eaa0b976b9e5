package matti.gui.c;

public class ColorPicker extends matti.gui.Widget {
    protected java.util.Vector buttonListeners = new java.util.Vector();

    public ColorPicker(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet);
        throw new UnsupportedOperationException("not written yet");
    }

    public void addListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public matti.gui.Color2 getSelectedColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void layout() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelected(boolean flag, int n) {
        throw new UnsupportedOperationException("not written yet");
    }
}
