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

    public void addListener(matti.gui.controls.RadioButtonListener radioButtonListener) {
        if (!radioButtonListeners.contains(radioButtonListener)) {
            radioButtonListeners.addElement(radioButtonListener);
        }
    }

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

    public void setPlacement(int n, int n1, int n2, int n3) {
        setBounds(n, n1, n2, n3);
    }
}
