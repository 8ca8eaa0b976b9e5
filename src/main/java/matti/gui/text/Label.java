package matti.gui.text;

public class Label extends matti.gui.Widget {
    public Label(String string) {
        super(string);
    }

    /** An empty label of the given size with its top left corner at the point. */
    public Label(matti.geom.PixelPoint pixelPoint, int n, int n2) {
        setBounds(pixelPoint.x, pixelPoint.y, n, n2);
    }

    public Label(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public Label() {
    }

    protected boolean transparent;

    protected boolean rightAligned;

    public String getText() {
        return text;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
        repaint();
    }

    public void alignRight() {
        rightAligned = true;
        repaint();
    }

    public void alignLeft() {
        rightAligned = false;
        repaint();
    }

    /** Places the label on the rectangle (rounded to whole pixels). */
    public void set(matti.geom.Rectangle rectangle) {
        setBounds((int) Math.round(rectangle.x), (int) Math.round(rectangle.y),
                (int) Math.round(rectangle.width), (int) Math.round(rectangle.height));
    }

    /**
     * The background unless transparent, then the text on one line in its font and colour, from
     * the left or, after alignRight, ending at the right edge, centred down the label.
     */
    protected void draw(matti.gui.Graphics2 g) {
        if (!transparent) {
            super.draw(g);
        }
        if (text == null) {
            return;
        }
        matti.gui.Font2 f = font != null ? font : new matti.gui.Font2();
        java.awt.FontMetrics fm = java.awt.Toolkit.getDefaultToolkit().getFontMetrics(f);
        g.setFont(f);
        g.setColor((java.awt.Color) getForeground());
        int tx = rightAligned ? width - 2 - fm.stringWidth(text) : 2;
        g.drawString(text, tx, (height + fm.getAscent() - fm.getDescent()) / 2);
    }
}
