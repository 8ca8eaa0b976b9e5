/*
 * A number field on KeyEvent that adds digit and colour settings and two further ways to listen.
 * addKeyEventListener wraps an applet that is a KeyEventListener in a key listener, which forwards
 * typed characters and Enter. enter first runs the inherited Enter handling, then tells each
 * registered FieldListener that the field changed. hasValue and intValue read the whole number
 * through getInteger.
 */
package matti.input;

import matti.geom.ScreenPoint;
import matti.gui.Canvas2;
import matti.gui.MApplet;

public class NumberField extends KeyEvent {
    protected int fieldColor;

    protected boolean decimalsAllowed;

    protected int maxDigits;

    protected int textPadding;

    protected boolean multiline;

    public NumberField(Canvas2 canvas2) {
        super(canvas2);
    }

    public NumberField(MApplet mApplet) {
        super(mApplet);
    }

    public NumberField(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public void setFieldColor(int fieldColor) {
        this.fieldColor = fieldColor;
    }

    public void setDecimalsAllowed(boolean decimalsAllowed) {
        this.decimalsAllowed = decimalsAllowed;
    }

    public boolean hasValue() {
        // True when getInteger gives a number rather than null.
        return getInteger() != null;
    }

    /** The whole number typed; call hasValue first. */
    public int intValue() {
        // Unboxing a null Integer throws NullPointerException, so this fails when hasValue is
        // false.
        return getInteger();
    }

    public void addKeyEventListener(MApplet mApplet) {
        // An applet that is not a KeyEventListener is silently ignored.
        if (mApplet instanceof KeyEventListener) {
            final KeyEventListener l = (KeyEventListener) mApplet;
            // The applet hears each character typed and Enter through a field listener.
            addKeyListener(new matti.text.KeyListener() {
                public void keyTyped(matti.text.KeyEvent field, char c) {
                    l.onKeyTyped(NumberField.this, c);
                }

                public void enterPressed(matti.text.KeyEvent field) {
                    l.onKeyPressed(NumberField.this);
                }
            });
        }
    }

    public void setMaxDigits(int maxDigits) {
        this.maxDigits = maxDigits;
    }

    public void initField() {
        initialize();
    }

    public void moveTo(ScreenPoint screenPoint) {
        setLocation(screenPoint);
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }

    /**
     * The FieldListeners told on Enter, with no duplicates, in the order they were added.
     */
    protected java.util.Vector fieldListeners = new java.util.Vector();

    public void addFieldListener(FieldListener l) {
        if (!fieldListeners.contains(l)) fieldListeners.addElement(l);
    }

    /** Enter was pressed: the key listeners are told, then the field listeners. */
    public void enter() {
        super.enter();
        // Iterating a clone means a listener that adds field listeners during the call does not
        // change this pass.
        java.util.Vector copy = (java.util.Vector) fieldListeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((FieldListener) copy.elementAt(i)).onFieldChanged(this);
        }
    }
}
