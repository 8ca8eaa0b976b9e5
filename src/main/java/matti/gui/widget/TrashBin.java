package matti.gui.widget;

/**
 * The trash can of a board that places none itself (see matti.gui.widgets.TrashCan): it stands at
 * the board's bottom right corner, and a world point of the board lies on it when it is over it.
 */
public class TrashBin extends matti.gui.widgets.TrashCan {
    public TrashBin(matti.board.Board board) {
        super(board, new matti.geom.IntPoint(board.width - 40, board.height - 40));
    }

    /** Whether a world point of the board lies on the bin (and the bin is shown). */
    public boolean contains(matti.geom.Point point) {
        return isOver(point);
    }
}
