package matti.gui.button;

public class CheckButton extends matti.gui.Widget {
    protected java.util.Vector checkButtonListeners = new java.util.Vector();
    protected boolean checked;

    public CheckButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void addCheckButtonListener(matti.gui.button.CheckButtonListener checkButtonListener) {
        if (!checkButtonListeners.contains(checkButtonListener)) {
            checkButtonListeners.addElement(checkButtonListener);
        }
    }

    public void setChecked(boolean flag) {
        this.checked = flag;
    }
}
