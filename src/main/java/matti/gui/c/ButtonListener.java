/*
 * Narrows the controls button listener to this package's Clickable. The defaults cast and forward
 * to the narrow overloads, and throw ClassCastException for any other clickable.
 */
package matti.gui.c;

public interface ButtonListener extends matti.gui.controls.ButtonListener {
    void buttonPressed(matti.gui.c.Clickable clickable);

    public default void buttonPressed(matti.gui.controls.Clickable clickable) {
        buttonPressed((matti.gui.c.Clickable) clickable);
    }

    void buttonReleased(matti.gui.c.Clickable clickable);

    public default void buttonReleased(matti.gui.controls.Clickable clickable) {
        buttonReleased((matti.gui.c.Clickable) clickable);
    }
}
