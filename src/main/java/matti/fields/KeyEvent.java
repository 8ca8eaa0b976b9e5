package matti.fields;

/**
 * A small entry box for one value: a TextBox that takes typed characters (digits only once set
 * numeric) and tells its KeyListeners of each character it took and of each change.
 */
public class KeyEvent extends matti.text.TextBox implements matti.gui.a.Focusable {
    protected int columns;
    protected java.util.Vector keyListeners = new java.util.Vector();
    protected boolean numeric;
    protected boolean focused;

    public KeyEvent(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
        padding = 3;
    }

    public void addKeyListener(matti.fields.KeyListener keyListener) {
        if (!keyListeners.contains(keyListener)) {
            keyListeners.addElement(keyListener);
        }
    }

    public Integer getIntValue() {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The text in the box. */
    public String getValue() {
        return getText();
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setNumeric() {
        this.numeric = true;
    }

    public void setValue(String string) {
        setText(string == null ? "" : string);
    }

    /** A typed character is added (a digit only, when numeric), Backspace takes the last one. */
    public void processKeyEvent(matti.gui.a.KeyPress key) {
        if (!editable || key.awtEvent == java.awt.Event.KEY_ACTION) {
            return;
        }
        char c = (char) key.keyChar;
        String s = getText();
        if (c == '\b') {
            if (s.length() == 0) {
                return;
            }
            setText(s.substring(0, s.length() - 1));
        } else if (c >= ' ' && (!numeric || Character.isDigit(c))) {
            setText(s + c);
            for (int i = 0; i < keyListeners.size(); i++) {
                ((KeyListener) keyListeners.elementAt(i)).filterVoteInput(this, c);
            }
        } else {
            return;
        }
        for (int i = 0; i < keyListeners.size(); i++) {
            ((KeyListener) keyListeners.elementAt(i)).onBallotChanged(this);
        }
    }

    /** A press gives the box the keys. */
    public void mousePressed(matti.geom.IntPoint point) {
        if (canGainFocus()) {
            getApplet().setFocus(this);
        }
    }

    public boolean canGainFocus() {
        return editable && isVisible();
    }

    public void gainFocus() {
        focused = true;
        repaint();
    }

    public void loseFocus() {
        focused = false;
        repaint();
    }

    public void blinkCaret() {
    }

    /** A white box with a frame, black while it has the keys. */
    protected void draw(matti.gui.Graphics2 g) {
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(focused ? java.awt.Color.BLACK : java.awt.Color.GRAY);
        g.drawRect(0, 0, width - 1, height - 1);
        g.setColor(java.awt.Color.BLACK);
        super.draw(g);
    }
}
