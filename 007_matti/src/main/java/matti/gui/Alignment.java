package matti.gui;

public class Alignment {
    public static Align CENTER;

    public static Align CENTERED;

    public static Align LEFT;

    public static int middle;

    public static Align LEADING;
}
