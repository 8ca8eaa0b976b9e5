/*
 * Holds a fill colour and an optional image. draw scales the inherited polygon into the cell and
 * shows the image only when there is no polygon, while the mouse handlers just pass presses and
 * releases on to the panel's target.
 */
package matti.gui.button;

/**
 * A button of a ButtonPanel: it shows a coloured outline (fitted into its cell, y up) or an image,
 * and tells the panel's target (a ButtonListener) when it is pressed and released.
 */
public class ListButton extends matti.gui.controls.ToolbarItem implements Clickable {
    protected matti.gui.Color2 color;
    protected Object image;

    public ListButton() {
    }

    public void setColor(matti.gui.Color2 color2) {
        this.color = color2;
    }

    public void setImage(Object object) {
        this.image = object;
    }

    protected void draw(matti.gui.Graphics2 g) {
        java.awt.Graphics awt = g.getAwtGraphics();
        if (polygon != null && polygon.count > 0) {
            matti.geom.Rectangle b = polygon.getBounds();
            // The margin is 15% of the shorter side, and the tighter of the two axis ratios sets
            // the scale, so the shape keeps its proportions; 1e-9 stops a flat polygon dividing by
            // zero. Example: a 40 by 20 cell and a 10 by 10 polygon give margin 3, scale min(3.4,
            // 1.4) = 1.4, left 13 and top 3.
            double margin = 0.15 * Math.min(width, height);
            double scale = Math.min((width - 2 * margin) / Math.max(b.width, 1e-9),
                    (height - 2 * margin) / Math.max(b.height, 1e-9));
            double left = (width - b.width * scale) / 2, top = (height - b.height * scale) / 2;
            int[] xs = new int[polygon.count], ys = new int[polygon.count];
            for (int i = 0; i < polygon.count; i++) {
                xs[i] = (int) Math.round(left + (polygon.points[i].x - b.x) * scale);
                // y is flipped, so the polygon's highest point lands at the top of the cell.
                ys[i] = (int) Math.round(top + (b.y + b.height - polygon.points[i].y) * scale);
            }
            awt.setColor(color != null ? color : java.awt.Color.lightGray);
            awt.fillPolygon(xs, ys, xs.length);
            awt.setColor(java.awt.Color.black);
            awt.drawPolygon(xs, ys, xs.length);
        } else if (image instanceof matti.gui.Image2) {
            g.drawImage((matti.gui.Image2) image, new java.awt.Point(0, 0));
        }
        // The grey frame is drawn whatever the button shows.
        awt.setColor(java.awt.Color.gray);
        awt.drawRect(0, 0, width - 1, height - 1);
    }

    public void mousePressed(matti.geom.Point point) {
        // The press reaches the target only when the button sits in a ButtonPanel whose target is
        // this package's ButtonListener; otherwise nothing happens.
        if (parent instanceof ButtonPanel && ((ButtonPanel) parent).target instanceof ButtonListener) {
            ((ButtonListener) ((ButtonPanel) parent).target).buttonPressed(this);
        }
    }

    public void mouseReleased(matti.geom.Point point) {
        if (parent instanceof ButtonPanel && ((ButtonPanel) parent).target instanceof ButtonListener) {
            ((ButtonListener) ((ButtonPanel) parent).target).buttonReleased(this);
        }
    }
}
