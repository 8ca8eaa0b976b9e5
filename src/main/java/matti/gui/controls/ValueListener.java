package matti.gui.controls;

/**
 * Told when a spinner's value changes. The project implements the call under several names; the
 * spinner calls the first, and each one the listener does not override passes the call on.
 */
public interface ValueListener {
    default void valueChanged(MouseEvent spinner) {
        onValueChanged(spinner);
    }

    default void onValueChanged(MouseEvent spinner) {
        onArcEdited(spinner);
    }

    default void onArcEdited(MouseEvent spinner) {
        onCountChanged(spinner);
    }

    default void onCountChanged(MouseEvent spinner) {
    }
}
