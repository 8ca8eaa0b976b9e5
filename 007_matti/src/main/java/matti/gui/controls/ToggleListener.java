package matti.gui.controls;

public interface ToggleListener {
    /** The button was toggled by the user (in a group: it is now the selected one). */
    default void toggled(matti.gui.controls.ToggleButton toggleButton) {
        if (toggleButton instanceof matti.gui.controls.RadioButton) {
            onModeChanged((matti.gui.controls.RadioButton) toggleButton);
        }
    }

    /** A radio button of a group was chosen by the user (the name mode-picking listeners use). */
    default void onModeChanged(matti.gui.controls.RadioButton radioButton) {
    }
}
