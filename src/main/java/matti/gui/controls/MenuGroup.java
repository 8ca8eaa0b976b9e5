/*
 * A Widget keeping its MenuButtons in a Vector, in order added.
 */
package matti.gui.controls;

public class MenuGroup extends matti.gui.Widget {
    protected java.util.Vector buttons = new java.util.Vector();

    public MenuGroup() {
    }

    /**
     * Adding a button already present leaves the list unchanged.
     */
    public void addButton(matti.gui.controls.MenuButton menuButton) {
        if (!buttons.contains(menuButton)) {
            buttons.addElement(menuButton);
        }
    }
}
