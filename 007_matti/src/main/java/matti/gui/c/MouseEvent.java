package matti.gui.c;

public class MouseEvent extends matti.gui.Widget {
    protected java.util.Vector buttonListeners = new java.util.Vector();

    public MouseEvent(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public MouseEvent(matti.gui.Panel2 panel2) {
        super(panel2);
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
