package matti.gui;

/** The font family that matti draws its text in; null means the default family. */
public class GuiFonts {
    private static String fontName;

    public static void setFontName(String name) {
        fontName = name;
    }

    public static String getFontName() {
        return fontName == null ? "SansSerif" : fontName;
    }
}
