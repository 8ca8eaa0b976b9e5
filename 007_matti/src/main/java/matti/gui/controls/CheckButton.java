package matti.gui.controls;

public class CheckButton extends matti.gui.Widget {
    protected boolean checked;
    protected java.util.Vector pressListeners = new java.util.Vector();

    public CheckButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void addPressListener(matti.gui.controls.PressListener pressListener) {
        if (!pressListeners.contains(pressListener)) {
            pressListeners.addElement(pressListener);
        }
    }

    public void setChecked(boolean flag) {
        this.checked = flag;
    }
}
