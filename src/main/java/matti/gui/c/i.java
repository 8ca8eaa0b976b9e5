package matti.gui.c;

/** The colour palette under its short name: the body is matti.gui.controls.ColorPalette. */
public class i extends matti.gui.controls.ColorPalette {
    public i(matti.gui.MApplet mApplet, matti.gui.PaletteColor[] PaletteColor) {
        super(mApplet, PaletteColor);
    }

    public void P(int n, int n1) {
        setCellSize(n, n1);
    }
}
