package matti.gui.controls;

public class Checkbox extends matti.gui.Widget {
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected java.util.Vector checkListeners = new java.util.Vector();
    protected java.util.Vector checkboxListeners = new java.util.Vector();
    protected boolean checked;

    public Checkbox(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void addButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public void addCheckListener(matti.gui.controls.CheckListener checkListener) {
        if (!checkListeners.contains(checkListener)) {
            checkListeners.addElement(checkListener);
        }
    }

    public void addListener(matti.gui.controls.CheckboxListener checkboxListener) {
        if (!checkboxListeners.contains(checkboxListener)) {
            checkboxListeners.addElement(checkboxListener);
        }
    }

    public matti.geom.Dimension getTextSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean flag) {
        this.checked = flag;
    }
}
