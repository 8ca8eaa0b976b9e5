package matti.gui.checkbox;

public class CheckBox extends matti.gui.Widget {
    protected java.util.Vector checkBoxListeners = new java.util.Vector();
    protected boolean checked;

    public CheckBox(matti.gui.Panel2 panel2, Object object) {
        super(panel2);
        throw new UnsupportedOperationException("not written yet");
    }

    public void addListener(matti.gui.checkbox.CheckBoxListener checkBoxListener) {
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
