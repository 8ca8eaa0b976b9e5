package matti.gui.fields;

public class ValueField extends matti.gui.Widget {
    public ValueField(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }
}
