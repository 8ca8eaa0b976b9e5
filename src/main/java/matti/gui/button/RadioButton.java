/*
 * Makes a check box act as a radio button: checkedAfterClick always returns true, and each toggle
 * is passed on to two listener lists. Plain button listeners hear the toggle as a release of this
 * button, and radio listeners hear it as a selection.
 */
package matti.gui.button;

public class RadioButton extends matti.gui.button.CheckBox implements matti.gui.controls.Clickable {
    /**
     * Listeners are told with buttonReleased. Each is kept once, in the order added.
     */
    protected java.util.Vector buttonListeners = new java.util.Vector();
    /**
     * Listeners are told with radioButtonSelected, after all button listeners.
     */
    protected java.util.Vector radioButtonListeners = new java.util.Vector();

    public RadioButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        // Adding the same listener again has no effect, so it is told once per toggle.
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    /**
     * When the argument's static type is RadioButtonListener, Java picks this overload. The
     * listener then goes to the radio list and hears radioButtonSelected, not buttonReleased.
     */
    public void addButtonListener(matti.gui.button.RadioButtonListener radioButtonListener) {
        addRadioButtonListener(radioButtonListener);
    }

    public void addRadioButtonListener(matti.gui.button.RadioButtonListener radioButtonListener) {
        if (!radioButtonListeners.contains(radioButtonListener)) {
            radioButtonListeners.addElement(radioButtonListener);
        }
    }

    /** A round mark, filled while this is the chosen button, with the label beside it. */
    protected void draw(matti.gui.Graphics2 g) {
        matti.gui.controls.CheckButton.drawCheck(g, font, label, width, height, checked, pressed, true);
    }

    /** Pressing a radio button always chooses it. */
    protected boolean checkedAfterClick() {
        return true;
    }

    protected void notifyToggled() {
        // The base class's notification runs first, then the button listeners, then the radio
        // listeners.
        super.notifyToggled();
        for (int i = 0; i < buttonListeners.size(); i++) {
            ((matti.gui.controls.ButtonListener) buttonListeners.elementAt(i)).buttonReleased(this);
        }
        for (int i = 0; i < radioButtonListeners.size(); i++) {
            ((matti.gui.button.RadioButtonListener) radioButtonListeners.elementAt(i)).radioButtonSelected(this);
        }
    }
}
