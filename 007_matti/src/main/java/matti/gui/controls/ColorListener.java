package matti.gui.controls;

public interface ColorListener {
    /** A colour of the palette was clicked. */
    default void colorSelected(matti.gui.Color2 color2) {
        colorChanged(color2);
    }

    /** colorSelected under another name. */
    default void colorChanged(matti.gui.Color2 color2) {
    }
}
