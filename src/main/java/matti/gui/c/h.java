package matti.gui.c;

public interface h {
    void U(matti.gui.PaletteColor PaletteColor);

    void a(matti.gui.c.g g);
}
