package matti;

public class Layout {
    public static Layout GRID;

    public static Layout BORDER;

    public static Layout STANDARD;

    public static Layout STACK;

    public static Layout FULL;

    public static Layout NONE;

    public static Layout FILL;

    /** setSelection under another name. */
    public void setSpan(int start, int end) {
        setSelection(start, end);
    }

    /** Marks the part of the layout from start to end; a plain layout marks nothing. */
    public void setSelection(int start, int end) {
    }
}
