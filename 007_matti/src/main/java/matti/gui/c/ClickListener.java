package matti.gui.c;

public interface ClickListener {
    /** A radio button was chosen by the user. */
    default void selectMode(matti.gui.c.RadioButton radioButton) {
    }
}
