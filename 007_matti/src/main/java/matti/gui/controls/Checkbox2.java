package matti.gui.controls;

public class Checkbox2 extends matti.gui.Widget {
    protected java.util.Vector checkboxListeners = new java.util.Vector();
    protected boolean checked;

    public Checkbox2(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void addCheckboxListener(matti.gui.controls.CheckboxListener checkboxListener) {
        if (!checkboxListeners.contains(checkboxListener)) {
            checkboxListeners.addElement(checkboxListener);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean flag) {
        this.checked = flag;
    }
}
