package matti.gui;

public class b_2 extends Appearance {
    public static b_2 a = new b_2();

    public static b_2 byte_ = new b_2();

    public static b_2 void_ = new b_2();

    public int do_() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int int_() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int if_() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int for_() {
        throw new UnsupportedOperationException("not written yet");
    }
}
