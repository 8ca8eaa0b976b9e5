/*
 * Input field for equation symbols that shows its hover state only while editable and hides it
 * otherwise. After normal key handling it passes backspace and delete on to its input listeners.
 * setActive switches between an active and an inactive look. The highlighted flag is read by
 * EquationPanel.checkTokenType to decide whether the field expects an angle or a side.
 */
package app.tordalor;

import java.util.Enumeration;

import matti.core.MouseEvent;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Style;
import matti.gui.event.KeyEvent;
import matti.input.InputField;
import matti.input.InputListener;

public class SymbolField extends InputField {

    boolean active = true;
    /**
     * Set by selectFirstOption and selectThirdOption so that setupComponent keeps the chosen mode
     * and does not apply the default mode.
     */
    boolean modeSet = false;
    boolean highlighted = false;

    /**
     * @return whether this field expects an angle
     */
    public boolean getHighlighted() {
        return highlighted;
    }

    /**
     * Switches the field to mode 1; setupComponent then keeps this mode.
     */
    public void selectFirstOption() {
        super.setMode(1);
        modeSet = true;
    }

    /**
     * Switches the field to mode 3; setupComponent then keeps this mode.
     */
    public void selectThirdOption() {
        super.setMode(3);
        modeSet = true;
    }

    /**
     * Hover appears only on editable fields, so a read-only equation gives no hover cue.
     */
    public void mouseEntered(MouseEvent ev) {
        if (isEditable()) showHover();
    }

    public void mouseExited(MouseEvent ev) {
        hideHover();
    }

    /**
     * Re-checks editability on release, because a click may have changed whether the field can be
     * edited.
     */
    public void mouseReleased(MouseEvent ev) {
        if (isEditable()) showHover();
        else hideHover();
    }

    public void processKeyEvent(KeyEvent ev) {
        // Read-only fields drop the key completely, so listeners get no notification either.
        if (!isEditable()) return;

        super.processKeyEvent(ev);

        // backspace and delete are also passed on to the listeners
        if (ev.keyCode == 8
                || ev.keyCode == 127) {
            // Listeners are notified only after super has applied the edit, and they receive this
            // field and the key character.
            Enumeration e = listeners.elements();
            while (e.hasMoreElements()) {
                InputListener bl = (InputListener) e.nextElement();
                bl.keyTyped(this, ev.keyChar);
            }
        }
    }

    public void setupComponent() {

        // Without an earlier selectFirstOption or selectThirdOption call, the field falls back to
        // the default mode here.
        if (!modeSet) setDefaultMode();
        setInset(5);
        setForegroundColor(Color2.TEXT);
        setCaretColor(Color2.CARET);
        // Inset and colours are set before the base setup runs.
        super.setupComponent();

    }

    public void setActive(boolean value) {

        active = value;
        if (value) {
            setStyle(Style.ACTIVE);
            setBackgroundColor(Color2.ACTIVE_BACKGROUND); // fill background when active
        } else {
            setStyle(Style.INACTIVE);
            // Inactive fields return to the base background instead of the filled active one.
            setBackgroundColor(getBaseBackground());
        }
        refresh();

    }

    public void setHighlighted(boolean value) {

        highlighted = value;

    }

    public SymbolField(MApplet applet) {

        super(applet);

    }

    public SymbolField(MApplet applet, String init) {

        super(applet, init);

    }

    public SymbolField(Canvas2 comp) {

        super(comp);

    }

    public SymbolField(Canvas2 comp, String init) {

        super(comp, init);

    }

}
