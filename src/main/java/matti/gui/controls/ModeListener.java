/*
 * Callback ModeButton calls, after its radio listeners, when chosen.
 */
package matti.gui.controls;

public interface ModeListener {
    void selectWorld(matti.gui.controls.ModeButton modeButton);
}
