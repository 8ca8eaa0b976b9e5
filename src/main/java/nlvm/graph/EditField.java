/*
 * A numeric text input that forwards its edits to registered EditListeners. Typed characters are
 * screened before the parent input handles them. Both losing focus and pressing Enter reach
 * notifyListeners, which calls onEditDone on each listener in the order they were added.
 */
package nlvm.graph;

import java.util.Enumeration;

import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.event.KeyEvent;
import matti.text.TextInput;
import matti.util.Numbers;
import matti.util.ObjectList;

/**
  A numeric input field. Typed characters that are not
valid in a number are ignored. The associated
EditListeners are notified when the field loses focus
or Enter is pressed.
  */

public class EditField extends TextInput {

    private ObjectList listeners = new ObjectList();

    static final double EMPTY_VALUE = -9999999;

    public EditField(MApplet x) {
	super(x);
    }

    public EditField(MApplet x, String str) {
	super(x, str);
    }

    public EditField(Canvas2 c) {
	super(c);
    }

    public EditField(Canvas2 c, String str) {
	super(c, str);
    }

    public void addListener(EditListener l) {
	listeners.add(l);
    }

    /**
     * When getDouble gives null, the fallback is also written back into the field, so the text
     * then shows it. For example, alt 2.5 makes the text "2.5".
     */
    public double getValueOr(double alt) {
	Double d = getDouble();
	if (d == null) {
	    setText(alt + "");
	    return alt;
	} else {
	    return d.doubleValue();
	}
    }

    public void loseFocus() {
	// The parent's focus handling runs before the listeners are called.
	super.loseFocus();
	notifyListeners();
    }

    private final void notifyListeners() {
	Enumeration e = listeners.elements();
	while (e.hasMoreElements()) {
	    ((EditListener) e.nextElement()).onEditDone(this);
	}
    }

    public void processKeyEvent(KeyEvent e) {

         // Only typed events are screened, so other key events still reach the parent.
         if (e.isTyped() && 
 		!Numbers.isNumberChar(e.keyChar))
 	    return;
     
         super.processKeyEvent(e);

	// Enter notifies listeners after the parent has handled the key. A later loss of focus
	// notifies them again, so one edit can produce two calls.
	if (e.keyCode == '\n') {
	    notifyListeners();
        }
    }

    public void setupComponent() {
	// Decimals and numeric mode are set before the parent's setup runs.
	setDecimals(4);
	setNumeric();
	super.setupComponent();
    }
    
}
