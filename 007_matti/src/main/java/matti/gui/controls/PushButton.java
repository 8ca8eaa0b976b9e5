package matti.gui.controls;

public class PushButton extends matti.gui.Widget {
    protected java.util.Vector buttonListeners = new java.util.Vector();

    public PushButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void addButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }
}
