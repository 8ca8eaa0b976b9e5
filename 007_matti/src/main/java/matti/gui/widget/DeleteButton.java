package matti.gui.widget;

public class DeleteButton extends matti.gui.Widget {
    protected boolean highlighted;

    public DeleteButton(matti.board.Board board, matti.geom.IntPoint intPoint) {
        super(board);
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(matti.gui.Graphics2 graphics2) {
        super.draw(graphics2);
    }

    public boolean hits(matti.geom.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHighlighted(boolean flag) {
        this.highlighted = flag;
    }
}
