package matti.gui.controls;

/**
 * Told when a spinner's value changes. The project implements the call under several names; the
 * spinner calls the first, and each one the listener does not override passes the call on.
 */
public interface SpinnerListener {
    default void onSpinnerChanged(Spinner spinner) {
        if (spinner instanceof MouseEvent) {
            onSpinnerChanged((MouseEvent) spinner);
        }
    }

    default void onSpinnerChanged(MouseEvent spinner) {
        onColorCountChanged(spinner);
    }

    default void onColorCountChanged(MouseEvent spinner) {
    }
}
