package matti.gui.widgets;

public class TrashCan extends matti.gui.Widget {
    protected boolean highlighted;

    public TrashCan(matti.board.Board board, matti.geom.IntPoint intPoint) {
        super(board);
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isOver(matti.geom.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHighlighted(boolean flag) {
        this.highlighted = flag;
    }
}
