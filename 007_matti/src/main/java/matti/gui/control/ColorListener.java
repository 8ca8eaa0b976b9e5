package matti.gui.control;

/** Told of the colour chosen on a ColorPicker. */
public interface ColorListener {
    default void setShapeColor(matti.gui.Color2 color2) {
    }
}
