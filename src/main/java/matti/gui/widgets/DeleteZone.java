package matti.gui.widgets;

/**
 * A square on a board (in its pixels) that takes away what is dropped on it: the board asks
 * whether a shape's world bounds touch it, and shows it highlighted while one is over it.
 */
public class DeleteZone extends matti.gui.Widget {
    protected boolean highlighted;

    /** The board the zone lies on; its world bounds are measured in its pixels. */
    protected matti.board.Board board;

    public DeleteZone(matti.board.Board board, matti.geom.Region region) {
        super(board);
        this.board = board;
        setBounds(region.rect.x, region.rect.y, region.rect.width, region.rect.height);
    }

    /** A framed square with a cross, lit while a shape is over it. */
    public void draw(matti.gui.Graphics2 graphics2) {
        graphics2.setColor(highlighted ? matti.gui.Color2.HIGHLIGHT : matti.gui.Color2.LIGHT_GRAY);
        graphics2.fillRect(0, 0, width, height);
        graphics2.setColor(matti.gui.Color2.BLACK);
        graphics2.drawRect(0, 0, width - 1, height - 1);
        int m = Math.min(width, height) / 4;
        graphics2.drawLine(m, m, width - 1 - m, height - 1 - m);
        graphics2.drawLine(m, height - 1 - m, width - 1 - m, m);
        super.draw(graphics2);
    }

    /** Whether the world rectangle, in the board's pixels, overlaps the zone. */
    public boolean intersects(matti.geom.Rectangle rectangle) {
        matti.geom.Box b = board.getPixelBox(rectangle);
        return b.x < x + width && x < b.x + b.width && b.y < y + height && y < b.y + b.height;
    }

    public void setHighlighted(boolean flag) {
        if (highlighted != flag) {
            this.highlighted = flag;
            board.repaint();
        }
    }
}
