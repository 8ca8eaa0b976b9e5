/*
 * A Checkbox whose toggle reaches each CheckboxListener twice.
 */
package matti.gui.controls;

public class Checkbox2 extends matti.gui.controls.Checkbox {
    public Checkbox2(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    protected void notifyToggled() {
        // The base call reaches checkboxChanged(Checkbox); this loop passes a Checkbox2, so it
        // selects the checkboxChanged(Checkbox2) overload instead.
        super.notifyToggled();
        for (int i = 0; i < checkboxListeners.size(); i++) {
            ((matti.gui.controls.CheckboxListener) checkboxListeners.elementAt(i)).checkboxChanged(this);
        }
    }

    /**
     * Same as the base addListener; a listener already present is skipped.
     */
    public void addCheckboxListener(matti.gui.controls.CheckboxListener checkboxListener) {
        if (!checkboxListeners.contains(checkboxListener)) {
            checkboxListeners.addElement(checkboxListener);
        }
    }
}
