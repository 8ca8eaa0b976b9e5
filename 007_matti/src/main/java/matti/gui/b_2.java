package matti.gui;

public class b_2 extends Appearance {
    public static TextLabel a;

    public static TextLabel byte_;

    public static TextLabel void_;

    public Object do_() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int int_() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object if_() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object for_() {
        throw new UnsupportedOperationException("not written yet");
    }
}
