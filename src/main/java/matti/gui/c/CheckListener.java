package matti.gui.c;

/** Hears a short-name check box (matti.gui.c.CheckBox) being checked or unchecked. */
public interface CheckListener {
    /** The box was checked or unchecked by the user (the transformations' axes box). */
    default void toggleGrid(matti.gui.controls.Checkbox checkbox) {
    }
}
