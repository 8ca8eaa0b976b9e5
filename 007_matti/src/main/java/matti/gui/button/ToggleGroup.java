package matti.gui.button;

public class ToggleGroup extends matti.gui.Widget {
    public ToggleGroup() {
    }
}
