package matti.gui.c;

/** The spinner (matti.gui.controls.MouseEvent) as the c-package names it, with button listeners. */
public class MouseEvent extends matti.gui.controls.MouseEvent {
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

    /** Tells the spinner listeners, then each button listener that counts disks or takes values, that the value changed. */
    public void fireChanged() {
        super.fireChanged();
        for (int i = 0; i < buttonListeners.size(); i++) {
            if (buttonListeners.elementAt(i) instanceof DiskCountListener) {
                ((DiskCountListener) buttonListeners.elementAt(i)).diskCountChanged(this);
            }
            if (buttonListeners.elementAt(i) instanceof ValueListener) {
                ((ValueListener) buttonListeners.elementAt(i)).onValueChanged(this);
            }
        }
    }
}
