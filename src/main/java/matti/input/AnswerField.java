/*
 * An input field that keeps a fill colour and column count and, after the base focus handling
 * runs, tells each registered focus listener that it gained or lost focus.
 */
package matti.input;

import matti.gui.Canvas2;
import matti.gui.Color;

public class AnswerField extends InputField {
    protected Color color;

    protected int columns;

    public AnswerField(Canvas2 canvas2) {
        super(canvas2);
    }

    public AnswerField() {
        
    }

    public void requestFocus() {
        takeFocus();
    }

    /** The fill of the field. */
    public void setColor(Color color) {
        this.color = color;
        // The colour is kept in the field and also set as the background, so the fill shows it.
        setBackgroundColor(color);
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }


    /** The focus listeners (matti.gui.focus.FocusListener), told when the field takes and loses the keys. */
    protected java.util.Vector focusListeners = new java.util.Vector();

    public void addFocusListener(Canvas2 canvas2) {
        // A canvas added twice is kept once; each one must also be a FocusListener, since
        // notifying casts it to one.
        if (!focusListeners.contains(canvas2)) {
            focusListeners.addElement(canvas2);
        }
    }

    public void gainFocus() {
        super.gainFocus();
        // A fresh event naming this field is made for each listener, in the order the listeners
        // were added.
        for (int i = 0; i < focusListeners.size(); i++) {
            ((matti.gui.focus.FocusListener) focusListeners.elementAt(i)).onFocusGained(new matti.gui.focus.FocusEvent(this));
        }
    }

    public void loseFocus() {
        super.loseFocus();
        for (int i = 0; i < focusListeners.size(); i++) {
            ((matti.gui.focus.FocusListener) focusListeners.elementAt(i)).onFocusLost(new matti.gui.focus.FocusEvent(this));
        }
    }
}
