package matti.gui.widget;

/**
 * A square on a board, placed in its pixels, that a dragged shape is dropped on to delete it: the
 * board asks whether a world point lies on it, and shows it highlighted while one is over it.
 */
public class DeleteButton extends matti.gui.Widget {
    protected boolean highlighted;

    /** The board the button lies on; world points are measured in its pixels. */
    protected matti.board.Board board;

    public DeleteButton(matti.board.Board board, matti.geom.IntPoint intPoint) {
        super(board);
        this.board = board;
        setBounds(intPoint.x, intPoint.y, 30, 30);
    }

    /** A framed square with a cross, lit while a shape is over it. */
    public void draw(matti.gui.Graphics2 graphics2) {
        graphics2.setColor(highlighted ? matti.gui.Color2.HIGHLIGHT : matti.gui.Color2.LIGHT_GRAY);
        graphics2.fillRect(x, y, width, height);
        graphics2.setColor(matti.gui.Color2.BLACK);
        graphics2.drawRect(x, y, width - 1, height - 1);
        graphics2.drawLine(x + 7, y + 7, x + width - 8, y + height - 8);
        graphics2.drawLine(x + 7, y + height - 8, x + width - 8, y + 7);
    }

    /** Whether the world point, in the board's pixels, lies on the button. */
    public boolean hits(matti.geom.Point point) {
        double px = board.worldToScreenX(point.x), py = board.worldToScreenY(point.y);
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public void setHighlighted(boolean flag) {
        if (highlighted != flag) {
            this.highlighted = flag;
            board.repaint();
        }
    }
}
