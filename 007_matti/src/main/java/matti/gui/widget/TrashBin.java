package matti.gui.widget;

public class TrashBin extends matti.gui.Widget {
    protected boolean highlighted;

    public TrashBin(matti.board.Board board) {
        super(board);
    }

    public void setHighlighted(boolean flag) {
        this.highlighted = flag;
    }
}
