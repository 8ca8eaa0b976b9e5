package matti.gui.controls;

public interface ColorListener {
    /** A colour of the palette was clicked. */
    default void colorSelected(matti.gui.Color2 color2) {
    }
}
