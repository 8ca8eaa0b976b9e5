package matti.gui.controls;

public interface CheckBoxListener {
    /** The box was checked or unchecked by the user. */
    default void checkBoxChanged(matti.gui.controls.CheckBox checkBox) {
    }

    default void checkboxChanged(matti.gui.controls.CheckBox checkBox) {
    }

    /** The same change, under the name a player-choosing applet takes it. */
    default void onPlayerChosen(matti.gui.controls.CheckBox checkBox) {
    }
}
