package matti.gui.widgets;

public class Label extends matti.gui.Widget {
    public Label(String string) {
        super(string);
    }
}
