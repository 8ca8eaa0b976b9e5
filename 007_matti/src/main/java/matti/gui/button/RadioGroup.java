package matti.gui.button;

public class RadioGroup extends matti.gui.Widget {
    public RadioGroup() {
    }
}
