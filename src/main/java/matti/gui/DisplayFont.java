/*
 * Forwards two constructors and turns any java.awt.Font into a DisplayFont.
 */
package matti.gui;

public class DisplayFont extends DefaultFont {
    public DisplayFont(String s, int n, int n2) {
        super(s, n, n2);
    }

    public DisplayFont() {
        
    }

    public static DisplayFont of(java.awt.Font font) {
        // Null and existing DisplayFonts return unchanged; any other font is rebuilt from its
        // name, style and size.
        if (font == null || font instanceof DisplayFont) {
            return (DisplayFont) font;
        }
        return new DisplayFont(font.getName(), font.getStyle(), font.getSize());
    }
}
