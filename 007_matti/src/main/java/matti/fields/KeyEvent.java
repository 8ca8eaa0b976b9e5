package matti.fields;

public class KeyEvent extends matti.gui.Widget {
    protected int columns;
    protected java.util.Vector keyListeners = new java.util.Vector();
    protected boolean numeric;
    protected String value;

    public KeyEvent(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void addKeyListener(matti.fields.KeyListener keyListener) {
        if (!keyListeners.contains(keyListener)) {
            keyListeners.addElement(keyListener);
        }
    }

    public Integer getIntValue() {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getValue() {
        return value;
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setNumeric() {
        this.numeric = true;
    }

    public void setValue(String string) {
        this.value = string;
    }
}
