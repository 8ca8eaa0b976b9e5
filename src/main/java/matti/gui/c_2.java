package matti.gui;

public class c_2 extends Palette {
    public c_2(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    public c_2() {
        
    }

    public c_2(java.awt.Color color) {
        super(color);
    }

    public static c_2 of(java.awt.Color color) {
        if (color == null || color instanceof c_2) {
            return (c_2) color;
        }
        return new c_2(color);
    }
}
