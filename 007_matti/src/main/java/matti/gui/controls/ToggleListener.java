package matti.gui.controls;

public interface ToggleListener {
    /** The button was toggled by the user (in a group: it is now the selected one). */
    default void toggled(matti.gui.controls.ToggleButton toggleButton) {
    }
}
