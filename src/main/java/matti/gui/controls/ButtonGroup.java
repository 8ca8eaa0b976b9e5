/*
 * Groups check, toggle and checkbox controls so that only one stays on. The add method lists an
 * item and links each of four known control types back to this group. Then uncheckOthers turns off
 * every other member that is on. Items of other types are listed, but they are neither linked nor
 * unchecked.
 */
package matti.gui.controls;

public class ButtonGroup extends matti.gui.Widget {
    protected java.util.Vector buttons = new java.util.Vector();

    public ButtonGroup() {
    }

    /**
     * Delegates to add, so a radio button already in the group is skipped.
     */
    public void addButton(matti.gui.controls.RadioButton radioButton) {
        add(radioButton);
    }

    /**
     * Makes the check or toggle button one of the group. The group is not drawn and takes no
     * widgets as children: the buttons stay where they were placed.
     */
    public void add(Object item) {
        // Each item is kept once, so adding it again neither lists it twice nor relinks it.
        if (buttons.contains(item)) {
            return;
        }
        buttons.addElement(item);
        // The first matching branch wins, so a class extending another listed type is handled by
        // whichever branch comes first.
        if (item instanceof matti.gui.controls.CheckButton) {
            ((matti.gui.controls.CheckButton) item).group = this;
        } else if (item instanceof matti.gui.controls.ToggleButton) {
            ((matti.gui.controls.ToggleButton) item).group = this;
        } else if (item instanceof matti.gui.button.CheckBox) {
            ((matti.gui.button.CheckBox) item).setGroup(this);
        } else if (item instanceof matti.gui.controls.Checkbox) {
            ((matti.gui.controls.Checkbox) item).group = this;
        }
    }

    /** Unchecks (deselects) every button of the group but the given one. */
    public void uncheckOthers(Object keep) {
        for (int i = 0; i < buttons.size(); i++) {
            Object b = buttons.elementAt(i);
            // Members are compared by identity, so keep must be the very object that was added; a
            // null keep turns off every member.
            if (b == keep) {
                continue;
            }
            // Only members that are currently on are changed. The button.CheckBox kind goes
            // through setChecked. The other kinds have their flag cleared and are repainted here.
            if (b instanceof matti.gui.controls.CheckButton && ((matti.gui.controls.CheckButton) b).checked) {
                ((matti.gui.controls.CheckButton) b).checked = false;
                ((matti.gui.controls.CheckButton) b).repaint();
            } else if (b instanceof matti.gui.controls.ToggleButton && ((matti.gui.controls.ToggleButton) b).selected) {
                ((matti.gui.controls.ToggleButton) b).selected = false;
                ((matti.gui.controls.ToggleButton) b).repaint();
            } else if (b instanceof matti.gui.button.CheckBox && ((matti.gui.button.CheckBox) b).isChecked()) {
                ((matti.gui.button.CheckBox) b).setChecked(false);
            } else if (b instanceof matti.gui.controls.Checkbox && ((matti.gui.controls.Checkbox) b).checked) {
                ((matti.gui.controls.Checkbox) b).checked = false;
                ((matti.gui.controls.Checkbox) b).repaint();
            }
        }
    }
}
