/*
 * Told by a CheckBox after each click on it.
 */
package matti.gui.button;

public interface CheckBoxListener {
    void checkBoxChanged(matti.gui.button.CheckBox checkBox);
}
