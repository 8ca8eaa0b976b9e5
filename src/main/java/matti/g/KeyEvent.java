package matti.g;

/**
 * The entry field under this package's name (see matti.text.NumberField, the fullest of the
 * field names); its listeners are this package's KeyListeners.
 */
public class KeyEvent extends matti.text.NumberField {
    protected matti.gui.Color2 disabledColor;
    protected matti.gui.Color2 inputColor;

    public KeyEvent(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public KeyEvent(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public KeyEvent(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addFocusHandler(matti.g.KeyListener keyListener) {
        addKeyListener(keyListener);
    }

    public void setDisabledColor(matti.gui.Color2 color2) {
        this.disabledColor = color2;
    }

    /** A field that takes no typing shows its text in the disabled colour, where one is set. */
    protected void draw(matti.gui.Graphics2 g) {
        matti.gui.Color2 own = textColor;
        if (!editable && disabledColor != null) textColor = disabledColor;
        super.draw(g);
        textColor = own;
    }

    public void setInputColor(matti.gui.Color2 color2) {
        this.inputColor = color2;
    }

    /** Empties the field. */
    public void reset() {
        setText("");
    }

    public void clearText() {
        setText("");
    }

    public void numericOnly() {
        setNumericOnly();
    }
}
