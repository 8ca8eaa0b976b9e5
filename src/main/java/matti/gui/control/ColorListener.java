package matti.gui.control;

/**
 * Told when a colour is chosen: by this package's ColorPicker as setShapeColor, by
 * matti.gui.controls.ColorPicker as colorSelected.
 */
public interface ColorListener extends matti.gui.controls.ColorListener {
    default void setShapeColor(matti.gui.Color2 color2) {
    }
}
