package matti.gui;

public class Palette extends Colours {
    public Palette(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    public Palette() {
        
    }

    public Palette(java.awt.Color color) {
        super(color);
    }
}
