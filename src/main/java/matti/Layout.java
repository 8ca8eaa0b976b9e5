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
    public void setSpan(int n, int n2) {
        setSelection(n, n2);
    }

    /** Marks the part of the layout from n to n2; a plain layout marks nothing. */
    public void setSelection(int n, int n2) {
    }
}
