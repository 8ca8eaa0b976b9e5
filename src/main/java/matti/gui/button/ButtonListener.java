/*
 * A controls listener whose callbacks take this package's Clickable. Each controls-level default
 * casts its argument down and calls the matching package-level method, so an argument that is not
 * this package's Clickable throws ClassCastException.
 */
package matti.gui.button;

public interface ButtonListener extends matti.gui.controls.ButtonListener {
    void buttonPressed(matti.gui.button.Clickable clickable);

    public default void buttonPressed(matti.gui.controls.Clickable clickable) {
        buttonPressed((matti.gui.button.Clickable) clickable);
    }

    void buttonReleased(matti.gui.button.Clickable clickable);

    public default void buttonReleased(matti.gui.controls.Clickable clickable) {
        buttonReleased((matti.gui.button.Clickable) clickable);
    }
}
