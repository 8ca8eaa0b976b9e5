package matti.gui.widgets;

public class DeleteZone extends matti.gui.Widget {
    protected boolean highlighted;

    public DeleteZone(matti.board.Board board, matti.geom.Region region) {
        super(board);
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(matti.gui.Graphics2 graphics2) {
        super.draw(graphics2);
    }

    public boolean intersects(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHighlighted(boolean flag) {
        this.highlighted = flag;
    }
}
