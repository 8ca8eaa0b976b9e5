/*
 * An entry field built on matti.text.KeyEvent that adds placement, a numeric mode and key routing.
 * Keys from the applet arrive as a KeyPress and are rebuilt as a KeyInput. Tab may be diverted to
 * the key handler; any other key becomes a matti.gui.event.KeyEvent, with keyChar cleared for
 * action keys, and is passed to the processKeyEvent overload for that type. addInputListener
 * adapts listeners onto the key listener form, and loseFocus tells the component listeners when
 * the field is left.
 */
package matti.input;

import matti.geom.Rectangle2;
import matti.geom.ScreenPoint;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.event.KeyInput;

public class KeyEvent extends matti.text.KeyEvent {
    protected Rectangle2 rect;

    protected Canvas2 parent;

    protected Canvas2 keyHandler;

    protected ScreenPoint screenLocation;

    protected boolean inputEnabled;

    protected String valueText;

    public int keyCode;

    public int keyChar;

    public KeyEvent(MApplet mApplet) {
        super(mApplet);
    }

    public KeyEvent(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public KeyEvent(Canvas2 canvas2) {
        super(canvas2);
    }

    public KeyEvent(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    /** Places the field on the rectangle. */
    public void setRect(Rectangle2 rect) {
        this.rect = rect;
        // Keeps the rectangle and places the field on its four values.
        setBounds(rect.x, rect.y, rect.width, rect.height);
    }

    public void setParent(Canvas2 parent) {
        this.parent = parent;
    }

    public void setKeyHandler(Canvas2 keyHandler) {
        this.keyHandler = keyHandler;
    }

    public boolean isTyped() {
        // Zero in keyChar means no character.
        return keyChar != 0;
    }

    public void activate() {
        requestInputFocus();
    }

    public boolean isShown() {
        return isVisible();
    }

    public void setScreenLocation(ScreenPoint screenLocation) {
        this.screenLocation = screenLocation;
    }

    public void requestInputFocus() {
        requestFocus();
    }

    public void setScreenBounds(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    public void setNumericMode() {
        setNumericOnly();
    }

    public void makeNumeric() {
        setNumericOnly();
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
        // Also sets editability, so the flag and the editable state agree.
        setEditable(inputEnabled);
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
        // Stores the text and shows it in the field.
        setText(valueText);
    }

    /**
     * A key for the field. Tab goes to its key handler when it has one that takes keys: a sheet's
     * cell editor hands Tab to its sheet, which moves on a cell.
     */
    public void processKeyEvent(KeyInput keyInput) {
        // Tab is diverted only when the handler is an InputHandler; otherwise it goes on as an
        // ordinary key, and no other key ever reaches the handler.
        if (keyHandler instanceof matti.gui.event.InputHandler && keyInput.keyCode == '\t') {
            ((matti.gui.event.InputHandler) keyHandler).processKeyEvent(keyInput);
            return;
        }
        matti.gui.event.KeyEvent e = new matti.gui.event.KeyEvent();
        e.keyCode = keyInput.keyCode;
        // AWT action keys (KEY_ACTION, such as arrows) get keyChar 0, so their code is not taken
        // as a typed character.
        e.keyChar = keyInput.awtEvent != null && keyInput.awtEvent.id == java.awt.Event.KEY_ACTION ? 0 : keyInput.keyChar;
        processKeyEvent(e);
    }

    /** A key from the applet goes through processKeyEvent(KeyInput), the form subclasses take keys in. */
    public void processKeyEvent(matti.gui.a.KeyPress key) {
        KeyInput input = new KeyInput();
        input.keyCode = key.keyCode;
        input.key = key.keyCode;
        input.keyChar = key.keyChar;
        // The AWT event is rebuilt with this field as its target.
        input.awtEvent = new java.awt.Event(this, key.awtEvent, null);
        // Only the shift state is carried over as a modifier; any other modifiers are dropped.
        input.awtEvent.modifiers = isShiftDown() ? java.awt.Event.SHIFT_MASK : 0;
        processKeyEvent(input);
    }

    public void addInputListener(Canvas2 canvas2) {
        // A matti.text.KeyListener is added as it is; an InputListener is wrapped only on a
        // NumberField, and any other canvas is silently ignored.
        if (canvas2 instanceof matti.text.KeyListener) {
            addKeyListener((matti.text.KeyListener) canvas2);
        } else if (canvas2 instanceof InputListener && this instanceof NumberField) {
            final InputListener l = (InputListener) canvas2;
            // An input listener hears Enter in a number field as its answer given.
            addKeyListener(new matti.text.KeyListener() {
                public void enterPressed(matti.text.KeyEvent field) {
                    l.submitAnswer((NumberField) KeyEvent.this);
                }
            });
        }
    }

    /** Losing the focus also tells the component listeners that the field was left. */
    public void loseFocus() {
        // The focus is read before super.loseFocus runs, so the component listeners hear only when
        // the field held the focus at the call.
        boolean was = hasFocus();
        super.loseFocus();
        if (was) {
            // Iterating a copy means listeners that change componentListeners do not disturb the
            // loop.
            Object[] ls = componentListeners.toArray();
            for (int i = 0; i < ls.length; i++) {
                ((matti.gui.event.ComponentListener) ls[i]).onEditorClosed(new matti.gui.event.ComponentEvent(this));
            }
        }
    }
}
