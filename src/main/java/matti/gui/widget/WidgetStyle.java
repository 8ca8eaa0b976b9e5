package matti.gui.widget;

public class WidgetStyle {
    /** The margin every widget starts with. */
    protected static double defaultMargin;

    public WidgetStyle() {
    }

    public static void setDefaultMargin(double d) {
        defaultMargin = d;
    }
}
