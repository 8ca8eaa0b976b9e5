package matti.gui;

/** A look a widget takes with setStyle: the border it draws. */
public class ComponentStyle {
    /** A raised panel edge. */
    public static ComponentStyle BASIC = new ComponentStyle(Border.PANEL);

    /** A plain one-pixel line. */
    public static ComponentStyle PLAIN = new ComponentStyle(Border.PLAIN);

    public final Border border;

    public ComponentStyle(Border border) {
        this.border = border;
    }
}
