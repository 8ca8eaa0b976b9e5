package matti.gui.c;

public interface k {
    void U(matti.gui.PaletteColor PaletteColor);
}
