/*
 * Callback OptionButton calls with itself after its Toggle notification.
 */
package matti.gui.controls;

public interface OptionListener {
    void optionChanged(matti.gui.controls.OptionButton optionButton);
}
