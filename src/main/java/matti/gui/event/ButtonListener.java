/*
 * Lets listeners written against this package's Clickable receive the controls package's button
 * calls.
 */
package matti.gui.event;

public interface ButtonListener extends matti.gui.controls.ButtonListener {
    void buttonPressed(Clickable clickable);

    /**
     * The control must be this package's Clickable, or the cast throws.
     */
    public default void buttonPressed(matti.gui.controls.Clickable clickable) {
        buttonPressed((Clickable) clickable);
    }

    void buttonReleased(Clickable clickable);

    public default void buttonReleased(matti.gui.controls.Clickable clickable) {
        buttonReleased((Clickable) clickable);
    }
}
