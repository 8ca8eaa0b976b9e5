/*
 * Told which palette colour was chosen; ColorChoicePalette calls it after a press.
 */
package matti.gui.c;

public interface ColorChoiceListener {
    void colorChosen(matti.gui.PaletteColor color);
}
