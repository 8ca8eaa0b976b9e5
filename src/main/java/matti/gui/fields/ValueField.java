package matti.gui.fields;

/** A field that shows a value or its name: a text label at the given place. */
public class ValueField extends matti.gui.TextLabel {
    public ValueField(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }
}
