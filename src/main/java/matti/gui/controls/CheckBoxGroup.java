package matti.gui.controls;

/** Check boxes of which at most one is checked (see ButtonGroup). */
public class CheckBoxGroup extends matti.gui.controls.ButtonGroup {
    public CheckBoxGroup() {
    }
}
