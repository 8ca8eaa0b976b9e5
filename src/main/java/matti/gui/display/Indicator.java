package matti.gui.display;

import matti.board.Board;
import matti.geom.Offset;
import matti.geom.Rectangle;
import matti.gui.Scene;

public class Indicator extends Scene {
    protected boolean highlighted;

    /** A 32 by 32 pixel drop target (a trash can) on a board, its corner at a pixel of the board. */
    public Indicator(Board board, Offset offset) {
        super(board, offset);
        setBounds(offset.x, offset.y, 32, 32);
    }

    public Indicator() {
        
    }

    /** Whether a world rectangle of the board meets the target (while it is shown). */
    public boolean overlaps(Rectangle rectangle) {
        if (!isVisible() || !(parent instanceof Scene)) {
            return false;
        }
        Scene board = (Scene) parent;
        double left = board.worldToScreenX(rectangle.x), right = board.worldToScreenX(rectangle.x + rectangle.width);
        double top = board.worldToScreenY(rectangle.y + rectangle.height), bottom = board.worldToScreenY(rectangle.y);
        return Math.min(left, right) < x + width && Math.max(left, right) > x
                && Math.min(top, bottom) < y + height && Math.max(top, bottom) > y;
    }

    public void setHighlighted(boolean highlighted) {
        if (this.highlighted != highlighted) {
            this.highlighted = highlighted;
            repaint();
        }
    }

    /** A can with a lid and three ribs; filled in the highlight colour while lit. */
    protected void draw(matti.gui.Graphics2 g) {
        int w = width, h = height;
        if (highlighted) {
            g.setColor((java.awt.Color) matti.gui.Color.HIGHLIGHT);
            g.fillRect(4, 6, w - 8, h - 7);
        }
        g.setColor((java.awt.Color) matti.gui.Color.DARK_GRAY);
        g.drawRect(2, 3, w - 5, 3);
        g.drawRect(w / 2 - 4, 0, 8, 3);
        g.drawRect(4, 6, w - 9, h - 7);
        for (int i = 1; i <= 3; i++) {
            int rx = 4 + i * (w - 8) / 4;
            g.drawLine(rx, 9, rx, h - 4);
        }
    }
}
