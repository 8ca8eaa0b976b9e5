package matti.gui.c;

/** At most one button of the group is selected (see matti.gui.controls.ButtonGroup). */
public class ButtonGroup extends matti.gui.controls.ButtonGroup {
    public ButtonGroup() {
    }
}
