package matti.gui;

public class d_2 extends DefaultFont {
    public d_2(String s, int n, int n2) {
        super(s, n, n2);
    }

    public d_2() {
        
    }

    public static d_2 of(java.awt.Font font) {
        if (font == null || font instanceof d_2) {
            return (d_2) font;
        }
        return new d_2(font.getName(), font.getStyle(), font.getSize());
    }
}
