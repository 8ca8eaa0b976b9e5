package matti.gui.button;

public class CheckBox extends matti.gui.button.ButtonBase {
    protected java.util.Vector checkBoxListeners = new java.util.Vector();
    protected boolean checked;

    public CheckBox(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addCheckBoxListener(matti.gui.button.CheckBoxListener checkBoxListener) {
        if (!checkBoxListeners.contains(checkBoxListener)) {
            checkBoxListeners.addElement(checkBoxListener);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean flag) {
        this.checked = flag;
    }
}
