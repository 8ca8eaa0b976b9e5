package matti.gui;

public class Border {
    public static b_2 ACTIVE = new b_2();

    public static b_2 INACTIVE = new b_2();

    public static b_2 PLAIN = new b_2();

    public static b_2 HIGHLIGHT = new b_2();

    public static b_2 FIELD = new b_2();

    public static b_2 SELECTED = new b_2();

    public static b_2 FLAT = new b_2();

    public static b_2 INPUT = new b_2();

    public static b_2 NONE = new b_2();

    public static b_2 BORDER = new b_2();

    public static b_2 MESSAGE = new b_2();

    public static b_2 PANEL = new b_2();

    public static b_2 LINE = new b_2();

    public static b_2 FRAME = new b_2();

    public static b_2 TABLE = new b_2();

    public static b_2 TEXT_FIELD = new b_2();

    public static b_2 flat = new b_2();

    public static b_2 framed = new b_2();

    public static b_2 SIMPLE = new b_2();

    public static b_2 FRAMED = new b_2();

    public static b_2 LABEL = new b_2();

    public static b_2 basic = new b_2();

    public static b_2 DEFAULT = new b_2();

    public static b_2 INSET = new b_2();

    public static b_2 RAISED = new b_2();

    public static b_2 none = new b_2();

    public static b_2 SHADOW = new b_2();

    public static b_2 VIEW = new b_2();

    public static b_2 LOWERED = new b_2();

    public static b_2 SUNKEN = new b_2();

    public static b_2 NORMAL = new b_2();

    public static b_2 PRESSED = new b_2();

    public static b_2 WINDOW = new b_2();

    public static b_2 simple = new b_2();

    public static b_2 bevel = new b_2();

    public int getThickness() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getLeft() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getRight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getTop() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getBottom() {
        throw new UnsupportedOperationException("not written yet");
    }
}
