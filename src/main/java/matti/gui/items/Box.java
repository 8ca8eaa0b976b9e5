/*
 * A label drawn as a plain rectangle: its inside is painted with the inherited fill colour when
 * filled, and it is framed in the line colour when one is set.
 */
package matti.gui.items;

public class Box extends matti.gui.text.Label {
    protected boolean filled;
    protected matti.gui.Color2 lineColor;

    public Box(matti.geom.PixelPoint pixelPoint, int n, int n2) {
        super(pixelPoint, n, n2);
    }

    public void setFilled(boolean flag) {
        this.filled = flag;
    }

    public void setLineColor(matti.gui.Color2 color2) {
        this.lineColor = color2;
    }

    /** The box filled with its fill colour when filled, and framed in its line colour. */
    protected void draw(matti.gui.Graphics2 g) {
        // Filling needs both the flag and a colour, so a null fill colour leaves the inside
        // undrawn even when filled.
        if (filled && fillColor != null) {
            g.setColor(fillColor);
            g.fillRect(0, 0, width, height);
        }
        if (lineColor != null) {
            g.setColor(lineColor);
            g.drawRect(0, 0, width - 1, height - 1);
        }
    }
}
