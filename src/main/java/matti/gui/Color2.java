/*
 * A colour type with RGB constructors and conversions. matches compares packed getRGB values. The
 * java.awt conversions rebuild a colour that keeps its alpha byte. brighter, darker and lighter
 * each return a new object and leave this one unchanged.
 */
package matti.gui;

public class Color2 extends Color {
    public Color2(int r, int g, int b) {
        super(r, g, b);
    }

    public Color2(Color color) {
        super(color);
    }

    public Color2(java.awt.Color color) {
        super(color);
    }

    public Color2() {
        super(0, 0, 0);
    }

    public boolean matches(Color color) {
        // Null never matches. Two colours match only when their packed getRGB values are equal.
        return color != null && color.getRGB() == getRGB();
    }

    public boolean sameAs(Color color) {
        return matches(color);
    }

    public java.awt.Color toAwtColor() {
        return toColor();
    }

    public PaletteColor getColor() {
        return PaletteColor.of(this);
    }

    public java.awt.Color toColor() {
        // The true flag reads the top byte of getRGB as alpha rather than forcing the colour
        // opaque.
        return new java.awt.Color(getRGB(), true);
    }

    public java.awt.Color getAwtColor() {
        return toColor();
    }

    /** A brighter version of this colour. */
    public Color2 brighter() {
        return new Color2(super.brighter());
    }

    public PaletteColor darker() {
        return new PaletteColor(new java.awt.Color(getRGB(), true).darker());
    }

    public PaletteColor lighter() {
        return new PaletteColor(new java.awt.Color(getRGB(), true).brighter());
    }
}
