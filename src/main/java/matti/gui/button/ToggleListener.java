/*
 * Callback told which ToggleButton of this package changed, after each of its toggles.
 */
package matti.gui.button;

public interface ToggleListener {
    void toggleChanged(matti.gui.button.ToggleButton toggleButton);
}
