/*
 * Takes the colour that a press on a ColorPalette cell picked.
 */
package matti.gui.widgets;

public interface ColorListener {
    void colorSelected(matti.gui.Color2 color2);
}
