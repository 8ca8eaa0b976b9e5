package matti.gui.controls;

/**
 * Told when the user chooses a radio button. The project implements the call under several
 * names; the button calls the first, and each one the listener does not override passes the call
 * on to the next.
 */
public interface RadioButtonListener {
    default void radioButtonSelected(RadioButton radioButton) {
        radioSelected(radioButton);
    }

    default void radioSelected(RadioButton radioButton) {
        onFunctionSelected(radioButton);
    }

    default void onFunctionSelected(RadioButton radioButton) {
        onChartTypeSelected(radioButton);
    }

    default void onChartTypeSelected(RadioButton radioButton) {
        onOptionChanged(radioButton);
    }

    default void onOptionChanged(RadioButton radioButton) {
    }
}
