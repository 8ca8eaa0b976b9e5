package matti.gui.checkbox;

public class CheckBox extends matti.gui.controls.Checkbox {
    protected java.util.Vector checkBoxListeners = new java.util.Vector();

    /** A box on the panel; the object given is shown as its label (none for null). */
    public CheckBox(matti.gui.Panel2 panel2, Object object) {
        super(panel2, object == null ? null : object.toString());
    }

    protected void notifyToggled() {
        super.notifyToggled();
        for (int i = 0; i < checkBoxListeners.size(); i++) {
            ((matti.gui.checkbox.CheckBoxListener) checkBoxListeners.elementAt(i)).checkBoxToggled(this);
        }
    }

    public void addListener(matti.gui.checkbox.CheckBoxListener checkBoxListener) {
        if (!checkBoxListeners.contains(checkBoxListener)) {
            checkBoxListeners.addElement(checkBoxListener);
        }
    }
}
