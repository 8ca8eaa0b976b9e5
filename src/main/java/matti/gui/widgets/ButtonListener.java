/*
 * Each controls callback casts its Clickable to this package's Clickable and calls the matching
 * abstract method, so implementers write only the two abstract methods.
 */
package matti.gui.widgets;

public interface ButtonListener extends matti.gui.controls.ButtonListener {
    public default void buttonPressed(matti.gui.controls.Clickable clickable) {
        buttonPressed((matti.gui.widgets.Clickable) clickable);
    }

    void buttonPressed(matti.gui.widgets.Clickable clickable);

    public default void buttonReleased(matti.gui.controls.Clickable clickable) {
        buttonReleased((matti.gui.widgets.Clickable) clickable);
    }

    void buttonReleased(matti.gui.widgets.Clickable clickable);
}
