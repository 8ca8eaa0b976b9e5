/*
 * Callback that RadioButton.notifyToggled calls with the toggled radio button.
 */
package matti.gui.control;

public interface RadioButtonListener {
    void onOptionChanged(matti.gui.control.RadioButton radioButton);
}
