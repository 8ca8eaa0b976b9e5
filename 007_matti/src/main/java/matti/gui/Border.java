package matti.gui;

public class Border {
    public static b_2 ACTIVE;

    public static b_2 INACTIVE;

    public static b_2 PLAIN;

    public static b_2 HIGHLIGHT;

    public static b_2 FIELD;

    public static b_2 SELECTED;

    public static b_2 FLAT;

    public static b_2 INPUT;

    public static b_2 NONE;

    public static b_2 BORDER;

    public static b_2 MESSAGE;

    public static b_2 PANEL;

    public static b_2 LINE;

    public static b_2 FRAME;

    public static b_2 TABLE;

    public static b_2 TEXT_FIELD;

    public static b_2 flat;

    public static b_2 framed;

    public static b_2 SIMPLE;

    public static b_2 FRAMED;

    public static b_2 LABEL;

    public static b_2 basic;

    public static b_2 DEFAULT;

    public static b_2 INSET;

    public static b_2 RAISED;

    public static b_2 none;

    public static b_2 SHADOW;

    public static b_2 VIEW;

    public static b_2 LOWERED;

    public static b_2 SUNKEN;

    public static b_2 NORMAL;

    public static b_2 PRESSED;

    public static b_2 WINDOW;

    public static b_2 simple;

    public static b_2 bevel;

    public Object getThickness() {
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
