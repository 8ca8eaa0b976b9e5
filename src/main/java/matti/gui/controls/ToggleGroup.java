package matti.gui.controls;

/** A ButtonGroup under the name the puzzle maker's mode toggles use: at most one of them is selected. */
public class ToggleGroup extends matti.gui.controls.ButtonGroup {
    public ToggleGroup() {
    }

    public void addToggle(matti.gui.controls.RadioButton radioButton) {
        add(radioButton);
    }
}
