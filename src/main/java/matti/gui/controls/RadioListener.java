package matti.gui.controls;

/**
 * Told when the user chooses a radio button. The project implements the call under several
 * names; the button calls the first, and each one the listener does not override passes the call
 * on to the next.
 */
public interface RadioListener {
    default void radioSelected(RadioButton radioButton) {
        onModeSelected(radioButton);
    }

    default void onModeSelected(RadioButton radioButton) {
        onProblemButton(radioButton);
    }

    default void onProblemButton(RadioButton radioButton) {
        buttonClicked(radioButton);
    }

    default void buttonClicked(RadioButton radioButton) {
        radioButtonChanged(radioButton);
    }

    default void radioButtonChanged(RadioButton radioButton) {
        onDifficultySelected(radioButton);
    }

    default void onDifficultySelected(RadioButton radioButton) {
    }
}
