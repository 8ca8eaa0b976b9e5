package matti.gui.c;

public class RadioGroup extends matti.gui.Widget {
    public RadioGroup() {
    }
}
