package matti.gui.control;

public class RadioButton extends matti.gui.Widget {
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected java.util.Vector radioButtonListeners = new java.util.Vector();
    protected boolean selected;

    public RadioButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void addListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public void addRadioButtonListener(matti.gui.control.RadioButtonListener radioButtonListener) {
        if (!radioButtonListeners.contains(radioButtonListener)) {
            radioButtonListeners.addElement(radioButtonListener);
        }
    }

    public matti.geom.Dimension getPreferredSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }
}
