package matti.gui.button;

/** At most one toggle of the group is selected. */
public class ToggleGroup extends matti.gui.controls.ButtonGroup {
    public ToggleGroup() {
    }
}
