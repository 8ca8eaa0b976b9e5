package matti.gui;

public class d_2 extends DefaultFont {
    public d_2(String s, int n, int n2) {
        super(s, n, n2);
    }

    public d_2() {
        
    }
}
