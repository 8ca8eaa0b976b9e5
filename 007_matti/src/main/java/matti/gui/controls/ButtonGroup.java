package matti.gui.controls;

public class ButtonGroup extends matti.gui.Widget {
    protected java.util.Vector buttons = new java.util.Vector();

    public ButtonGroup() {
    }

    public void addButton(matti.gui.controls.RadioButton radioButton) {
        if (!buttons.contains(radioButton)) {
            buttons.addElement(radioButton);
        }
    }
}
