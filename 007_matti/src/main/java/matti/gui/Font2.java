package matti.gui;

public class Font2 extends java.awt.Font {
    public Font2(String name, int style, int size) {
        super(name, style, size);
    }

    public Font2(int size) {
        super(GuiFonts.getFontName(), PLAIN, size);
    }

    public Font2() {
        super(GuiFonts.getFontName(), PLAIN, 12);
    }
}
