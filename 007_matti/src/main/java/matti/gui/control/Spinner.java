package matti.gui.control;

public class Spinner extends matti.gui.Widget {
    protected java.util.Vector buttonListeners = new java.util.Vector();

    public Spinner(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public int getValue() {
        throw new UnsupportedOperationException("not written yet");
    }
}
