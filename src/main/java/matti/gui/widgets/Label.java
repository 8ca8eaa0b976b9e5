package matti.gui.widgets;

/** The widget Label under this name (an equation's signs and exponents). */
public class Label extends matti.gui.widget.Label {
    public Label(String string) {
        super(string);
    }
}
