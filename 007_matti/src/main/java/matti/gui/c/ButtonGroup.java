package matti.gui.c;

public class ButtonGroup extends matti.gui.Widget {
    public ButtonGroup() {
    }
}
