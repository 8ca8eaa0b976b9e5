package matti.gui.controls;

public class TabButton extends matti.gui.controls.ToggleButton {
    protected java.util.Vector tabListeners = new java.util.Vector();

    public TabButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addTabListener(matti.gui.controls.TabListener tabListener) {
        if (!tabListeners.contains(tabListener)) {
            tabListeners.addElement(tabListener);
        }
    }
}
