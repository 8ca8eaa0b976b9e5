package matti.gui;

public class Palette extends Colours {
    /** The palette's own accent (the minus colour of the colour chips) and base (the white of their faces). */
    public static c_2 ACCENT = new c_2(214, 40, 40);

    public static c_2 BASE = new c_2(255, 255, 255);

    public Palette(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    public Palette() {
        
    }

    public Palette(java.awt.Color color) {
        super(color);
    }
}
