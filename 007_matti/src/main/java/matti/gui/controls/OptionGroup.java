package matti.gui.controls;

public class OptionGroup extends matti.gui.Widget {
    public OptionGroup() {
    }
}
