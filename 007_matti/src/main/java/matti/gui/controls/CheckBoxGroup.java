package matti.gui.controls;

public class CheckBoxGroup extends matti.gui.Widget {
    public CheckBoxGroup() {
    }
}
