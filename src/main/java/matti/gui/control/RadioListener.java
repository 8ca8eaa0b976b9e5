/*
 * Callback for RadioButton button listeners, called whenever that button toggles.
 */
package matti.gui.control;

public interface RadioListener {
    void onRadioChanged(matti.gui.control.RadioButton radioButton);
}
