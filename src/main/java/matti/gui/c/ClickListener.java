package matti.gui.c;

public interface ClickListener {
    /** A radio button was chosen by the user. */
    default void selectMode(matti.gui.c.RadioButton radioButton) {
    }

    /** A colour was chosen in a colour chooser the listener was added to. */
    default void setColor(matti.gui.Color2 color2) {
    }
}
