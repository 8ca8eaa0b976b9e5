package matti.gui.controls;

public interface PressListener {
    /** A check button was pressed (in a group: it is now the checked one). */
    default void onButtonPressed(matti.gui.controls.CheckButton checkButton) {
    }

    /** A radio button was chosen by the user (it is now the selected one of its group). */
    default void selectionChanged(matti.gui.controls.RadioButton radioButton) {
    }
}
