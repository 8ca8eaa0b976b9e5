package matti.gui;

public class b_2 extends Appearance {
    public static b_2 a = make(LOWERED_KIND, 2);

    public static b_2 byte_ = make(RAISED_KIND, 2);

    public static b_2 void_ = make(LINE_KIND, 1);

    public int do_() {
        return getRight();
    }

    public int int_() {
        return getTop();
    }

    public int if_() {
        return getBottom();
    }

    public int for_() {
        return getLeft();
    }
}
