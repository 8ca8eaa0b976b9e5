package matti.g;

public class Label extends matti.gui.Widget {
    protected boolean borderVisible;
    protected double fontScale;
    protected matti.geom.IntPoint textOffset;
    protected boolean transparent;

    public Label(matti.gui.Panel2 panel2) {
        super(panel2);
    }

    public void setBorderVisible(boolean flag) {
        this.borderVisible = flag;
    }

    public void setFontScale(double d) {
        this.fontScale = d;
    }

    public void setTextOffset(matti.geom.IntPoint intPoint) {
        this.textOffset = intPoint;
    }

    public void setTransparent(boolean flag) {
        this.transparent = flag;
    }

    /**
     * The text in its font (scaled by the font scale when one is set) and colour, from the text
     * offset (its baseline there) or else from the left and centred down the label; then a frame
     * when the border is visible.
     */
    protected void draw(matti.gui.Graphics2 g) {
        if (text != null) {
            java.awt.Font f = font != null ? font : new matti.gui.Font2();
            if (fontScale > 0) {
                f = f.deriveFont((float) (f.getSize2D() * fontScale));
            }
            java.awt.FontMetrics fm = java.awt.Toolkit.getDefaultToolkit().getFontMetrics(f);
            g.setFont(f);
            g.setColor((java.awt.Color) getForeground());
            g.drawString(text, textOffset != null ? textOffset.x : 2,
                    textOffset != null ? textOffset.y : (height + fm.getAscent() - fm.getDescent()) / 2);
        }
        if (borderVisible) {
            g.drawRect(0, 0, width - 1, height - 1);
        }
    }
}
