package matti.gui.c;

public class ColorChooser extends matti.gui.c.ChooserBase {
    protected java.util.Vector buttonListeners = new java.util.Vector();

    public ColorChooser(matti.gui.Panel2 panel2, matti.gui.Color2[] color2) {
        super(panel2, color2);
    }

    public void addListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }
}
