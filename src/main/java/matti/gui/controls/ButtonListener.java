package matti.gui.controls;

public interface ButtonListener {
    void buttonPressed(matti.gui.controls.Clickable clickable);

    void buttonReleased(matti.gui.controls.Clickable clickable);

    /** A toggle button the listener was added to was chosen by the user (told before buttonReleased). */
    default void buttonPressed(matti.gui.controls.ToggleButton toggleButton) {
    }

    /** A check box the listener was added to was checked or unchecked by the user. */
    default void buttonToggled(matti.gui.controls.Checkbox checkbox) {
    }
}
