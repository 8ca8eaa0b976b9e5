package matti.g;

public class KeyEvent extends matti.gui.Widget {
    protected int columns;
    protected matti.gui.Color2 disabledColor;
    protected boolean editable;
    protected matti.gui.Color2 inputColor;
    protected java.util.Vector keyListeners = new java.util.Vector();
    protected int maxLength;

    public KeyEvent(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public KeyEvent(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public KeyEvent(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addFocusHandler(matti.g.KeyListener keyListener) {
        if (!keyListeners.contains(keyListener)) {
            keyListeners.addElement(keyListener);
        }
    }

    public void addKeyHandler(matti.g.KeyListener keyListener) {
        if (!keyListeners.contains(keyListener)) {
            keyListeners.addElement(keyListener);
        }
    }

    public void addKeyListener(matti.g.KeyListener keyListener) {
        if (!keyListeners.contains(keyListener)) {
            keyListeners.addElement(keyListener);
        }
    }

    public void enableEditing() {
        setEditable(true);
    }

    public Integer getIntValue() {
        return Integer.valueOf(getText().trim());
    }

    public String getText() {
        return text;
    }

    public Integer getValue() {
        return getIntValue();
    }

    public void loseFocus() {
        getApplet().setFocus(null);
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setDisabledColor(matti.gui.Color2 color2) {
        this.disabledColor = color2;
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }

    public void setInputColor(matti.gui.Color2 color2) {
        this.inputColor = color2;
    }

    public void setMaxLength(int n) {
        this.maxLength = n;
    }

    /** Empties the field. */
    public void reset() {
        setText("");
    }

    public void takeFocus() {
        getApplet().setFocus(this);
    }
}
