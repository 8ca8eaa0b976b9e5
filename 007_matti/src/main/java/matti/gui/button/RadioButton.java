package matti.gui.button;

public class RadioButton extends matti.gui.button.CheckBox {
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected java.util.Vector radioButtonListeners = new java.util.Vector();

    public RadioButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public void addButtonListener(matti.gui.button.RadioButtonListener radioButtonListener) {
        addRadioButtonListener(radioButtonListener);
    }

    public void addRadioButtonListener(matti.gui.button.RadioButtonListener radioButtonListener) {
        if (!radioButtonListeners.contains(radioButtonListener)) {
            radioButtonListeners.addElement(radioButtonListener);
        }
    }
}
