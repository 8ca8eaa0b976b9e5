package matti.gui.widgets;

public class Label extends matti.gui.TextLabel {
    public Label(String string) {
        super(string);
    }
}
