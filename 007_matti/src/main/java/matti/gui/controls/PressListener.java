package matti.gui.controls;

public interface PressListener {
    /** A check button was pressed (in a group: it is now the checked one). */
    default void onButtonPressed(matti.gui.controls.CheckButton checkButton) {
    }
}
