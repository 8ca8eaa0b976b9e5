/*
 * Callback that MenuButton calls with itself when a click completes.
 */
package matti.gui.controls;

public interface MenuListener {
    void onMenuButton(matti.gui.controls.MenuButton menuButton);
}
