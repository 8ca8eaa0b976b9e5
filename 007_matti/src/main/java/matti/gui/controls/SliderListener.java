package matti.gui.controls;

/**
 * Told when a spinner used as a chooser changes. The project implements the call under several
 * names; the spinner calls the first, and each one the listener does not override passes it on.
 */
public interface SliderListener {
    default void valueChanged(MouseEvent spinner) {
        onBaseChanged(spinner);
    }

    default void onBaseChanged(MouseEvent spinner) {
    }
}
