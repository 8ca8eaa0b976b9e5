/*
 * Narrows the controls button listener to this package's Clickable and also counts as a
 * c.ButtonHandler. The defaults cast and forward to the narrow overloads, throwing
 * ClassCastException for clickables of other types.
 */
package matti.gui.control;

public interface ButtonListener extends matti.gui.controls.ButtonListener, matti.gui.c.ButtonHandler {
    void buttonPressed(matti.gui.control.Clickable clickable);

    public default void buttonPressed(matti.gui.controls.Clickable clickable) {
        buttonPressed((matti.gui.control.Clickable) clickable);
    }

    void buttonReleased(matti.gui.control.Clickable clickable);

    public default void buttonReleased(matti.gui.controls.Clickable clickable) {
        buttonReleased((matti.gui.control.Clickable) clickable);
    }
}
