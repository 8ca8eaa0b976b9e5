/*
 * Narrows the controls button listener to this package's Clickable. The default methods cast the
 * clickable and forward it to the narrow overloads, so implementers write only those. A clickable
 * of another type makes the cast throw ClassCastException.
 */
package matti.gui.buttons;

public interface ButtonListener extends matti.gui.controls.ButtonListener {
    void buttonPressed(matti.gui.buttons.Clickable clickable);

    public default void buttonPressed(matti.gui.controls.Clickable clickable) {
        buttonPressed((matti.gui.buttons.Clickable) clickable);
    }

    void buttonReleased(matti.gui.buttons.Clickable clickable);

    public default void buttonReleased(matti.gui.controls.Clickable clickable) {
        buttonReleased((matti.gui.buttons.Clickable) clickable);
    }
}
