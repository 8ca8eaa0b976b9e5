package matti.gui.controls;

public interface ColorListener {
    /** A colour of the palette was clicked. */
    default void colorSelected(matti.gui.Color2 color2) {
        colorChanged(color2);
    }

    /** colorSelected under another name. */
    default void colorChanged(matti.gui.Color2 color2) {
        chooseColor(color2);
    }

    /** colorSelected under another name. */
    default void chooseColor(matti.gui.Color2 color2) {
        setColor(color2);
    }

    /** colorSelected under the name the number-line bars give it. */
    default void setColor(matti.gui.Color2 color2) {
        applyAttributeStyle(color2);
    }

    /** colorSelected under the name the attribute puzzle maker gives it. */
    default void applyAttributeStyle(matti.gui.Color2 color2) {
    }
}
