/*
 * A toggle button drawn with a round mark that, when the user chooses it, fans the event out to
 * four listener lists after the toggle's own notification: press, radio-button, radio and
 * selection listeners, in that order. Several add methods feed the same lists, and each skips a
 * listener already present, so an object hears the event once for each list it is in. Size and
 * drawing come from CheckButton's shared helpers.
 */
package matti.gui.controls;

public class RadioButton extends matti.gui.controls.ToggleButton {
    protected java.util.Vector pressListeners = new java.util.Vector();
    protected java.util.Vector radioButtonListeners = new java.util.Vector();
    protected java.util.Vector radioListeners = new java.util.Vector();
    protected java.util.Vector selectionListeners = new java.util.Vector();

    public RadioButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public RadioButton(matti.gui.Panel2 panel2, String string) {
        super(panel2, string);
    }

    /**
     * addListener, addRadioButtonListener and addRadioListener taking a RadioButtonListener all
     * feed this one list.
     */
    public void addListener(matti.gui.controls.RadioButtonListener radioButtonListener) {
        if (!radioButtonListeners.contains(radioButtonListener)) {
            radioButtonListeners.addElement(radioButtonListener);
        }
    }

    /**
     * Feeds the same list as addRadioListener(RadioListener).
     */
    public void addListener(matti.gui.controls.RadioListener radioListener) {
        if (!radioListeners.contains(radioListener)) {
            radioListeners.addElement(radioListener);
        }
    }

    public void addPressListener(matti.gui.controls.PressListener pressListener) {
        if (!pressListeners.contains(pressListener)) {
            pressListeners.addElement(pressListener);
        }
    }

    public void addRadioButtonListener(matti.gui.controls.RadioButtonListener radioButtonListener) {
        if (!radioButtonListeners.contains(radioButtonListener)) {
            radioButtonListeners.addElement(radioButtonListener);
        }
    }

    public void addRadioListener(matti.gui.controls.RadioButtonListener radioButtonListener) {
        if (!radioButtonListeners.contains(radioButtonListener)) {
            radioButtonListeners.addElement(radioButtonListener);
        }
    }

    public void addRadioListener(matti.gui.controls.RadioListener radioListener) {
        if (!radioListeners.contains(radioListener)) {
            radioListeners.addElement(radioListener);
        }
    }

    public void addSelectionListener(matti.gui.controls.SelectionListener selectionListener) {
        if (!selectionListeners.contains(selectionListener)) {
            selectionListeners.addElement(selectionListener);
        }
    }

    /** The width of mark and label and the font height, as the layouts use them. */
    public matti.geom.Dimension getLabelSize() {
        return matti.gui.controls.CheckButton.textSize(font, label);
    }

    /** A round mark, filled while selected, with the label beside it. */
    protected void draw(matti.gui.Graphics2 g) {
        matti.gui.controls.CheckButton.drawCheck(g, font, label, width, height, selected, pressed, true);
    }

    /** Tells the press listeners and the radio button and radio listeners too that the user chose this button. */
    protected void notifyToggled() {
        // Base notification first; then each list in fixed order, radio-button listeners entering
        // their chain at radioButtonSelected and radio listeners at radioSelected, so a listener
        // overriding any later name in its chain still hears the event.
        super.notifyToggled();
        // PressListener.selectionChanged does nothing by default, so press listeners that handle
        // only check buttons ignore this.
        for (int i = 0; i < pressListeners.size(); i++) {
            ((matti.gui.controls.PressListener) pressListeners.elementAt(i)).selectionChanged(this);
        }
        for (int i = 0; i < radioButtonListeners.size(); i++) {
            ((matti.gui.controls.RadioButtonListener) radioButtonListeners.elementAt(i)).radioButtonSelected(this);
        }
        for (int i = 0; i < radioListeners.size(); i++) {
            ((matti.gui.controls.RadioListener) radioListeners.elementAt(i)).radioSelected(this);
        }
        for (int i = 0; i < selectionListeners.size(); i++) {
            ((matti.gui.controls.SelectionListener) selectionListeners.elementAt(i)).onVoterCountSelected(this);
        }
    }

    /**
     * Passes its four ints straight to setBounds in the same order.
     */
    public void setPlacement(int n, int n1, int n2, int n3) {
        setBounds(n, n1, n2, n3);
    }
}
