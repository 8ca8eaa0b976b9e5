package matti.gui.widgets;

/** A 32 by 32 pixel trash can standing on a board, lit while something is dragged over it. */
public class TrashCan extends matti.gui.Widget {
    protected boolean highlighted;

    /** The can with its top left corner at a pixel of the board. */
    public TrashCan(matti.board.Board board, matti.geom.IntPoint intPoint) {
        super(board);
        setBounds(intPoint.x, intPoint.y, 32, 32);
    }

    /** Whether a world point of the board lies on the can (and the can is shown). */
    public boolean isOver(matti.geom.Point point) {
        if (!isVisible() || !(parent instanceof matti.gui.Scene)) {
            return false;
        }
        matti.geom.ScreenPoint p = ((matti.gui.Scene) parent).toScreen(point);
        return p.x >= x && p.y >= y && p.x < x + width && p.y < y + height;
    }

    public void setHighlighted(boolean flag) {
        if (highlighted != flag) {
            this.highlighted = flag;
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
