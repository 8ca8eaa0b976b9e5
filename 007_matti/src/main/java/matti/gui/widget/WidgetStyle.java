package matti.gui.widget;

public class WidgetStyle {
    protected double defaultMargin;

    public WidgetStyle() {
    }

    public void setDefaultMargin(double d) {
        this.defaultMargin = d;
    }
}
