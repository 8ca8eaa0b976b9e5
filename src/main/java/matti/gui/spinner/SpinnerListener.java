package matti.gui.spinner;

/**
 * Told when a spinner's value changes. The project implements the call under several names; the
 * spinner calls the first, and each one the listener does not override passes the call on.
 */
public interface SpinnerListener {
    default void valueChanged(Spinner spinner) {
        onSpinnerChanged(spinner);
    }

    default void onSpinnerChanged(Spinner spinner) {
    }
}
