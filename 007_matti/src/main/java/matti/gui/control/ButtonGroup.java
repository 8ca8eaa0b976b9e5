package matti.gui.control;

public class ButtonGroup extends matti.gui.Widget {
    public ButtonGroup() {
    }
}
