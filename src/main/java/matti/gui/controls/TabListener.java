/*
 * Told by a TabButton, with that button, when the user toggles it.
 */
package matti.gui.controls;

public interface TabListener {
    void onTabSelected(matti.gui.controls.TabButton tabButton);
}
