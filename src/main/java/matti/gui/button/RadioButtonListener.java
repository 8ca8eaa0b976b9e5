/*
 * Callback told which radio button was selected, each time RadioButton toggles.
 */
package matti.gui.button;

public interface RadioButtonListener {
    void radioButtonSelected(matti.gui.button.RadioButton radioButton);
}
