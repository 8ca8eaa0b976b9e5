package matti.gui.controls;

public interface ButtonListener {
    void buttonPressed(matti.gui.controls.Clickable clickable);

    void buttonReleased(matti.gui.controls.Clickable clickable);

    /** A check box the listener was added to was checked or unchecked by the user. */
    default void buttonToggled(matti.gui.controls.Checkbox checkbox) {
    }
}
