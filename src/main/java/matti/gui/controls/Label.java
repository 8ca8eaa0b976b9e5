package matti.gui.controls;

/** The widget Label under this name (an equation's function names and brackets). */
public class Label extends matti.gui.widget.Label {
    public Label(String string) {
        super(string);
    }
}
