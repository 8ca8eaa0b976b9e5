package matti.gui;

public class Palette extends Colours {
    /** The palette's own accent (the minus colour of the colour chips) and base (the white of their faces). */
    public static PaletteColor ACCENT = new PaletteColor(214, 40, 40);

    public static PaletteColor BASE = new PaletteColor(255, 255, 255);

    public Palette(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    public Palette() {
        
    }

    public Palette(java.awt.Color color) {
        super(color);
    }
}
