package matti.gui.controls;

public interface CheckboxListener {
    /** The box was checked or unchecked by the user. */
    default void checkboxChanged(matti.gui.controls.Checkbox checkbox) {
    }

    default void checkboxChanged(matti.gui.controls.Checkbox2 checkbox2) {
    }

    default void onCheckboxChanged(matti.gui.controls.CheckBox checkBox) {
    }
}
