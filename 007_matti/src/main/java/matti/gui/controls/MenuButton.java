package matti.gui.controls;

public class MenuButton extends matti.gui.Widget {
    protected boolean disabled;
    protected java.util.Vector menuListeners = new java.util.Vector();

    public MenuButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void addMenuListener(matti.gui.controls.MenuListener menuListener) {
        if (!menuListeners.contains(menuListener)) {
            menuListeners.addElement(menuListener);
        }
    }

    public void setDisabled(boolean flag) {
        this.disabled = flag;
    }
}
