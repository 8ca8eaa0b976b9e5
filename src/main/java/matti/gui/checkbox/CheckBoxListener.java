/*
 * Told by checkbox.CheckBox which box toggled, after the base class's own notification.
 */
package matti.gui.checkbox;

public interface CheckBoxListener {
    void checkBoxToggled(matti.gui.checkbox.CheckBox checkBox);
}
