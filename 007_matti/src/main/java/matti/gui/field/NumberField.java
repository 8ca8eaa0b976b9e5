package matti.gui.field;

/** The entry field matti.text.NumberField, made with its frame and held by no widget until one adds it. */
public class NumberField extends matti.text.NumberField {
    protected matti.gui.Font2 fieldFont;

    public NumberField(String string, int n, int n2, int n3, int n4) {
        super(string);
        setBounds(n, n2, n3, n4);
    }

    public void disableInput() {
        lockInput();
    }

    /** The field shows its text but takes no typing. */
    public void lockInput() {
        setEditable(false);
    }

    public void setFieldFont(matti.gui.Font2 font2) {
        this.fieldFont = font2;
        setFont(font2);
    }

    public void unlockInput() {
        setEditable(true);
    }
}
