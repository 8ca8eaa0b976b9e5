/*
 * A one-line text entry widget on a Scene that takes keys while it holds the applet's focus. Each
 * of the three key forms is turned into a matti.gui.event.KeyEvent and handled in one
 * processKeyEvent. Enter notifies the KeyListener entries in listeners, backspace and delete drop
 * the last character, and printable characters are appended up to maxLength and reported to the
 * InputListener entries. gainFocus and loseFocus set caretShown and notify the activation
 * listeners; blinkCaret flips caretShown in between, and draw paints the text, the hover outline
 * and the caret from these shared fields.
 */
package matti.input;

import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.event.KeyInput;

/**
 * A one-line text entry field. A press takes the keys (the applet's focus); typed characters are
 * added at the end while the field is writable and its input enabled, backspace and delete take
 * the last one. Activation listeners hear when the field takes and loses the keys; input
 * listeners hear each character added.
 */
public class InputField extends Scene implements matti.gui.input.Focusable {
    /**
     * Left margin of the text in pixels; draw treats anything below 2 as 2.
     */
    protected int inset;

    protected boolean writable = true;

    protected boolean inputEnabled = true;

    protected boolean borderVisible;

    protected Canvas2 handler;

    protected boolean multiLine;

    protected boolean centerText;

    /**
     * Zero or negative means no limit; otherwise typed characters stop being added once the text
     * has this many.
     */
    protected int maxLength;

    protected int fontSize;

    protected int tabIndex;

    protected String inputText;

    protected Color caretColor;

    /** The registered input listeners, called in the order they were added. */
    public java.util.Vector listeners = new java.util.Vector();

    /** The activation listeners (matti.gui.event.ActivationListener), told when the field takes and loses the keys. */
    protected java.util.Vector activationListeners = new java.util.Vector();

    /** True while the pointer is over an editable field; true in the blink phase that shows the caret. */
    protected boolean hovered, caretShown;

    /** True when the text sits at the right edge. */
    protected boolean rightAligned;

    public InputField(MApplet mApplet) {
        super(mApplet);
    }

    public InputField(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public InputField(Canvas2 canvas2) {
        super(canvas2);
    }

    public InputField(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public InputField() {
        
    }

    /**
     * All three must hold; mouseEntered uses this to decide whether to show the hover outline.
     */
    public boolean isEditable() {
        return inputEnabled && writable && isVisible();
    }

    public void showHover() {
        hovered = true;
        repaint();
    }

    public void hideHover() {
        hovered = false;
        repaint();
    }

    public void setDefaultMode() {
        setMode(0);
    }

    public void setInset(int inset) {
        this.inset = inset;
    }

    /**
     * Does nothing while the field has no applet.
     */
    public void takeFocus() {
        if (getApplet() != null) {
            getApplet().setFocus(this);
        }
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
    }

    public String getText() {
        // A null text reads as empty, so callers such as processKeyEvent and isInteger can call
        // length and trim without a null check.
        return text != null ? text : "";
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public boolean isFocused() {
        return getApplet() != null && getApplet().getFocusOwner() == this;
    }

    public void addEventListener(Canvas2 canvas2) {
        // Only activation listeners are guarded against duplicates; addInputListener has no such
        // check, so a canvas added twice as an input listener hears each key twice.
        if (!activationListeners.contains(canvas2)) {
            activationListeners.addElement(canvas2);
        }
    }

    public void addInputListener(Canvas2 canvas2) {
        listeners.addElement(canvas2);
    }

    public void setBorderVisible(boolean borderVisible) {
        this.borderVisible = borderVisible;
    }

    public void setHandler(Canvas2 handler) {
        this.handler = handler;
    }

    /** The handler hears both the activations and the characters typed. */
    public void addHandler(Canvas2 canvas2) {
        addEventListener(canvas2);
        addInputListener(canvas2);
    }

    public void setPlacement(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    public boolean hasText() {
        return getText().length() > 0;
    }

    public boolean isInteger() {
        // The text is trimmed first, so " 12 " counts; empty text or a number outside the int
        // range makes parseInt throw and gives false.
        try {
            Integer.parseInt(getText().trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void requestInputFocus() {
        takeFocus();
    }

    public void prepareInput() {
        // The text is cleared before the focus is taken, so the caret appears on an empty field.
        setText("");
        takeFocus();
    }

    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
    }

    public void setCenterText(boolean centerText) {
        this.centerText = centerText;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void addKeyListener(Canvas2 canvas2) {
        addInputListener(canvas2);
    }

    public void focusField() {
        takeFocus();
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public boolean hasValue() {
        return isInteger();
    }

    public int intValue() {
        // Throws NumberFormatException when isInteger is false; check hasValue first.
        return Integer.parseInt(getText().trim());
    }

    public void focus() {
        takeFocus();
    }

    public void addInputFieldListener(Canvas2 canvas2) {
        addInputListener(canvas2);
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public void setCaretColor(Color caretColor) {
        this.caretColor = caretColor;
    }

    public void processKeyEvent(matti.gui.event.KeyEvent keyEvent) {
        // A read-only or disabled field ignores every key, Enter included.
        if (!inputEnabled || !writable) {
            return;
        }
        String s = getText();
        // Key codes 10 and 13 are both taken as Enter.
        if (keyEvent.keyCode == 10 || keyEvent.keyCode == 13) {
            for (int i = 0; i < listeners.size(); i++) {
                // Only KeyListener entries hear Enter; because KeyListener extends InputListener,
                // the same entries also hear each typed character.
                if (listeners.elementAt(i) instanceof KeyListener) {
                    ((KeyListener) listeners.elementAt(i)).onAnswerEntered(this);
                }
            }
        } else if (keyEvent.keyCode == 8 || keyEvent.keyCode == 127) {
            // Backspace (8) and delete (127) both remove the last character; the length check
            // keeps substring from failing on empty text, which stays empty.
            setText(s.length() > 1 ? s.substring(0, s.length() - 1) : "");
        } else if (keyEvent.keyChar >= ' ' && keyEvent.keyChar != 127 && keyEvent.keyChar < 0xffff
                && (maxLength <= 0 || s.length() < maxLength)) {
            // Control characters, 127 and 0xffff are skipped; with maxLength 3 and text "123", a
            // fourth key is dropped and no listener hears it.
            setText(s + (char) keyEvent.keyChar);
            // Listeners are called after setText, so getText already includes the new character.
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.elementAt(i) instanceof InputListener) {
                    ((InputListener) listeners.elementAt(i)).keyTyped(this, keyEvent.keyChar);
                }
            }
        }
    }

    public void processKeyEvent(KeyInput keyInput) {
        // Only keyCode and keyChar are carried into the event.
        matti.gui.event.KeyEvent key = new matti.gui.event.KeyEvent();
        key.keyCode = keyInput.keyCode;
        key.keyChar = keyInput.keyChar;
        processKeyEvent(key);
    }

    public void processKeyEvent(matti.gui.input.KeyInput keyInput) {
        // The same conversion as the other KeyInput form: only keyCode and keyChar are copied.
        matti.gui.event.KeyEvent key = new matti.gui.event.KeyEvent();
        key.keyCode = keyInput.keyCode;
        key.keyChar = keyInput.keyChar;
        processKeyEvent(key);
    }

    /** An editable field takes typed keys (see setWritable). */
    public void setEditable(boolean b) {
        setWritable(b);
    }

    /** Empties the field. */
    public void reset() {
        setText("");
    }

    /** The number in the field; NaN when it holds none. */
    public double getValue() {
        try {
            // A comma is read as the decimal point, so "2,5" gives 2.5; empty text gives NaN.
            return Double.parseDouble(getText().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public void blinkCaret() {
        // Each call flips the phase, so the caret shows on every other call.
        caretShown = !caretShown;
        repaint();
    }

    public boolean canGainFocus() {
        // Unlike isEditable, writable is not required: a read-only field can take the focus, but
        // it ignores keys and draw shows no caret.
        return inputEnabled && isVisible();
    }

    public void gainFocus() {
        // Set to true so the caret shows at once rather than after the first blink.
        caretShown = true;
        getApplet().registerCaret(this);
        matti.gui.event.ActivationEvent event = new matti.gui.event.ActivationEvent(this);
        // Iterating a copy means a listener that adds activation listeners during the call does
        // not disturb this loop.
        Object[] all = activationListeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((matti.gui.event.ActivationListener) all[i]).onActivated(event);
        }
        repaint();
    }

    public void loseFocus() {
        caretShown = false;
        matti.gui.event.ActivationEvent event = new matti.gui.event.ActivationEvent(this);
        // A copy again, so changes made by listeners do not affect this pass.
        Object[] all = activationListeners.toArray();
        for (int i = 0; i < all.length; i++) {
            ((matti.gui.event.ActivationListener) all[i]).onDeactivated(event);
        }
        repaint();
    }

    /** A press on a field whose input is enabled takes the keys. */
    public void mousePressed(matti.geom.PointerEvent event) {
        if (inputEnabled && isVisible()) {
            takeFocus();
        }
    }

    public void mouseEntered(matti.geom.PointerEvent event) {
        if (isEditable()) {
            showHover();
        }
    }

    public void mouseExited(matti.geom.PointerEvent event) {
        // Cleared unconditionally, so the outline goes away even if the field stopped being
        // editable while the pointer was over it.
        hideHover();
    }

    /** The text from the inset (centred when asked), and the caret after it while the field has the keys. */
    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        java.awt.FontMetrics fm = getMetrics();
        String s = getText();
        // For example, with width 100 and text width 40, centred gives 30; right-aligned with
        // inset 0 gives 100 - 2 - 40 - 2 = 56; otherwise max(inset, 2).
        int tx = centerText ? (width - fm.stringWidth(s)) / 2
                : rightAligned ? width - Math.max(inset, 2) - fm.stringWidth(s) - 2 : Math.max(inset, 2);
        // Baseline that centres the line vertically: height 30, font height 14 and ascent 11 give
        // 8 + 11 = 19.
        int ty = (height - fm.getHeight()) / 2 + fm.getAscent();
        g.setFont(fm.getFont());
        g.setColor(getForeground());
        g.drawString(s, tx, ty);
        if (hovered) {
            // The outline sits one pixel inside the bounds, so all four edges are visible.
            g.drawRect(0, 0, width - 1, height - 1);
        }
        // The caret needs the blink phase, the focus and a writable field.
        if (caretShown && isFocused() && writable) {
            g.setColor((java.awt.Color) (caretColor != null ? caretColor : getForeground()));
            // One pixel after the end of the text, drawn from the top of the ascent to the bottom
            // of the descent.
            int cx = tx + fm.stringWidth(s) + 1;
            g.drawLine(cx, ty - fm.getAscent(), cx, ty + fm.getDescent());
        }
    }
}
