package matti.gui.controls;

/**
 * Told when a spinner used as a chooser changes (the project implements that call under several
 * names; the spinner calls the first, and each one the listener does not override passes it on),
 * and when a slider of this package is pressed, moved or let go.
 */
public interface SliderListener {
    default void valueChanged(MouseEvent spinner) {
        onBaseChanged(spinner);
    }

    default void onBaseChanged(MouseEvent spinner) {
        onStepChanged(spinner);
    }

    /** onBaseChanged under the name the number-line bars give it. */
    default void onStepChanged(MouseEvent spinner) {
    }

    /** A slider's thumb was grabbed, moved to a new value, or let go. */
    default void sliderPressed(SliderBase slider) {
    }

    default void valueChanged(SliderBase slider) {
    }

    default void sliderReleased(SliderBase slider) {
    }
}
