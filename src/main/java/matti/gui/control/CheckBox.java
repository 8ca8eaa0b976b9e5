/*
 * A check box on an applet whose toggles are passed to checkBoxChanged on each listener, after the
 * base class's notification.
 */
package matti.gui.control;

public class CheckBox extends matti.gui.controls.Checkbox {
    protected java.util.Vector checkBoxListeners = new java.util.Vector();

    public CheckBox(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    protected void notifyToggled() {
        super.notifyToggled();
        for (int i = 0; i < checkBoxListeners.size(); i++) {
            ((matti.gui.control.CheckBoxListener) checkBoxListeners.elementAt(i)).checkBoxChanged(this);
        }
    }

    public void addCheckBoxListener(matti.gui.control.CheckBoxListener checkBoxListener) {
        // A listener is stored once, so it hears each toggle once, in the order listeners were
        // added.
        if (!checkBoxListeners.contains(checkBoxListener)) {
            checkBoxListeners.addElement(checkBoxListener);
        }
    }
}
