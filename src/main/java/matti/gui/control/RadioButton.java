/*
 * Extends the controls radio button with two more kinds of listener, which are told after the
 * inherited notice each time it toggles. One kind is the registered RadioButtonListeners. The
 * other is any inherited button listener that also implements RadioListener. At construction the
 * button is sized to its preferred size, which is its label size.
 */
package matti.gui.control;

public class RadioButton extends matti.gui.controls.RadioButton {
    protected java.util.Vector radioButtonListeners = new java.util.Vector();

    /** Starts at its preferred size, which layouts read back with getSize(). */
    public RadioButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
        matti.geom.Dimension d = getPreferredSize();
        setSize(d.width, d.height);
    }

    public void addListener(matti.gui.controls.ButtonListener buttonListener) {
        // This adds to the inherited button listener list, so a listener that also implements
        // RadioListener is told in notifyToggled.
        addButtonListener(buttonListener);
    }

    protected void notifyToggled() {
        // The order is the superclass notice, then the RadioButtonListeners, then the
        // RadioListeners found among buttonListeners.
        super.notifyToggled();
        for (int i = 0; i < radioButtonListeners.size(); i++) {
            ((matti.gui.control.RadioButtonListener) radioButtonListeners.elementAt(i)).onOptionChanged(this);
        }
        for (int i = 0; i < buttonListeners.size(); i++) {
            if (buttonListeners.elementAt(i) instanceof RadioListener) {
                ((RadioListener) buttonListeners.elementAt(i)).onRadioChanged(this);
            }
        }
    }

    public void addRadioButtonListener(matti.gui.control.RadioButtonListener radioButtonListener) {
        // Duplicates are skipped, so each listener gets one onOptionChanged per toggle.
        if (!radioButtonListeners.contains(radioButtonListener)) {
            radioButtonListeners.addElement(radioButtonListener);
        }
    }

    /** The width of mark and label and the font height. */
    public matti.geom.Dimension getPreferredSize() {
        return getLabelSize();
    }
}
