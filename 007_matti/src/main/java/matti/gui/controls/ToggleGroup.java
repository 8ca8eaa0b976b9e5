package matti.gui.controls;

public class ToggleGroup extends matti.gui.Widget {
    protected java.util.Vector buttons = new java.util.Vector();

    public ToggleGroup() {
    }

    public void addToggle(matti.gui.controls.RadioButton radioButton) {
        if (!buttons.contains(radioButton)) {
            buttons.addElement(radioButton);
        }
    }
}
