package matti.gui;

public class b_2 extends Appearance {
    public static b_2 a = make(LOWERED_KIND, 2);

    public static b_2 byte_ = make(RAISED_KIND, 2);

    public static b_2 void_ = make(LINE_KIND, 1);
}
