package matti.gui;

public class c_2 extends Palette {
    public static c_2 char_;

    public static c_2 al;

    public static c_2 bl;

    public static c_2 ab;

    public static int ac;

    public c_2(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    public c_2() {
        
    }

    public Object if_() {
        throw new UnsupportedOperationException("not written yet");
    }
}
