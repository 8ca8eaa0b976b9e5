package matti.gui.control;

public class CheckBox extends matti.gui.Widget {
    protected java.util.Vector checkBoxListeners = new java.util.Vector();

    public CheckBox(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void addCheckBoxListener(matti.gui.control.CheckBoxListener checkBoxListener) {
        if (!checkBoxListeners.contains(checkBoxListener)) {
            checkBoxListeners.addElement(checkBoxListener);
        }
    }

    public boolean isChecked() {
        throw new UnsupportedOperationException("not written yet");
    }
}
