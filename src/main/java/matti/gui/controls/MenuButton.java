package matti.gui.controls;

/** A button of an applet's menu row: drawn as a Button, and a click tells the menu listeners. */
public class MenuButton extends matti.gui.controls.Button {
    protected java.util.Vector menuListeners = new java.util.Vector();

    public MenuButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addMenuListener(matti.gui.controls.MenuListener menuListener) {
        if (!menuListeners.contains(menuListener)) {
            menuListeners.addElement(menuListener);
        }
    }

    /** A disabled menu button shows dim and answers no clicks (as Button.setEnabled(false)). */
    public void setDisabled(boolean flag) {
        setEnabled(!flag);
    }

    /** A release that completes the click (over the button, pressed while enabled) tells the menu listeners. */
    public void mouseReleased(matti.geom.Point point) {
        boolean click = pressed && isEnabled() && (point == null || point.x >= 0 && point.y >= 0 && point.x < width && point.y < height);
        super.mouseReleased(point);
        for (int i = 0; click && i < menuListeners.size(); i++) {
            ((matti.gui.controls.MenuListener) menuListeners.elementAt(i)).onMenuButton(this);
        }
    }
}
