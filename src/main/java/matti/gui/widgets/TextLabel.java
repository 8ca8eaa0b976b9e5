package matti.gui.widgets;

public class TextLabel extends matti.gui.TextLabel {
    protected boolean opaque;

    public TextLabel(String string) {
        super(string);
    }

    /** Whether the point (in the parent's pixels) is on the label. */
    public boolean containsPoint(matti.geom.Point point) {
        return point.x >= x && point.y >= y && point.x < x + width && point.y < y + height;
    }

    public void refreshLabel() {
        repaint();
    }

    public void setOpaque(boolean flag) {
        this.opaque = flag;
    }
}
