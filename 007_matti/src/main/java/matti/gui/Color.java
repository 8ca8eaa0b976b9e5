package matti.gui;

public class Color extends Fill {
    public Color(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    public Color() {
        
    }
}
