package nlvm.datasort;

import matti.gui.Canvas2;
import matti.gui.MApplet;

//---------------------------------------------------------------
//  Input field used for entering data values.
//---------------------------------------------------------------
public class InputField extends matti.text.KeyEvent {

    //---------------------------------------------------------------
    //  This method returns true if the field currently holds a value.
    //---------------------------------------------------------------
    public boolean hasText() { return getValue() != null; }

    /**
     * These constructors only pass their arguments to KeyEvent. SortApplet.onEnter adds text to
     * the list only when hasText is true.
     */
    public InputField(MApplet a) { super(a); }

    public InputField(MApplet a, String initial) { super(a, initial); }

    public InputField(Canvas2 srcObj) { super(srcObj); }

    public InputField(Canvas2 srcObj, String initial) { super(srcObj, initial); }
}
