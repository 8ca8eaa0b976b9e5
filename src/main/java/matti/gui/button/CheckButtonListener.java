/*
 * Told by a CheckButton each time it fires a press.
 */
package matti.gui.button;

public interface CheckButtonListener {
    void checkButtonChanged(matti.gui.button.CheckButton checkButton);
}
