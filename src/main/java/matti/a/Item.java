package matti.a;

import matti.gui.PaletteColor;

/** A drawn item that has a colour. */
public interface Item {
    PaletteColor getPaletteColor();
}
