package matti.a;

import matti.gui.c_2;

/** A drawn item that has a colour. */
public interface Item {
    c_2 getPaletteColor();
}
