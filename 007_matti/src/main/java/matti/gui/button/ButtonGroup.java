package matti.gui.button;

public class ButtonGroup extends matti.gui.Widget {
    public ButtonGroup() {
    }
}
