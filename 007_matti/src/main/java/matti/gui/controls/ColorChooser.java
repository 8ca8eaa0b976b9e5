package matti.gui.controls;

public class ColorChooser extends matti.gui.controls.ItemChooser {
    protected java.util.Vector colorListeners = new java.util.Vector();

    public ColorChooser(matti.gui.Panel panel, matti.gui.Color2[] color2) {
        super(panel, color2);
    }

    public ColorChooser(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet, color2);
    }

    public void addColorListener(matti.gui.controls.ColorListener colorListener) {
        if (!colorListeners.contains(colorListener)) {
            colorListeners.addElement(colorListener);
        }
    }

    public void pack() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void select(boolean flag, int n) {
        throw new UnsupportedOperationException("not written yet");
    }
}
