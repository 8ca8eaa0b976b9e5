package matti.gui.controls;

public interface CheckListener {
    /** The box was checked or unchecked by the user. */
    default void onCheckboxChanged(matti.gui.controls.Checkbox checkbox) {
    }

    default void onCheckChanged(matti.gui.controls.CheckBox checkBox) {
    }
}
