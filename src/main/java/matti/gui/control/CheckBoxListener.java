/*
 * Told by control.CheckBox which box changed, after each of its toggles.
 */
package matti.gui.control;

public interface CheckBoxListener {
    void checkBoxChanged(matti.gui.control.CheckBox checkBox);
}
