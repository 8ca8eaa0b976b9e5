/*
 * Palette's constructors passed through, plus of, which converts any AWT colour.
 */
package matti.gui;

public class PaletteColor extends Palette {
    public PaletteColor(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    public PaletteColor() {
        
    }

    public PaletteColor(java.awt.Color color) {
        super(color);
    }

    /**
     * Null stays null, and a PaletteColor comes back as the same object; any other colour is
     * wrapped anew.
     */
    public static PaletteColor of(java.awt.Color color) {
        if (color == null || color instanceof PaletteColor) {
            return (PaletteColor) color;
        }
        return new PaletteColor(color);
    }
}
