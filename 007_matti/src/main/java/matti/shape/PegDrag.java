package matti.shape;

import matti.gui.Widget;

/** The drag of a peg, a widget standing in for a shape. */
public class PegDrag extends DragOperation {
    protected Widget peg;

    public PegDrag(matti.board.Board board, Widget peg) {
        super(board, null);
        this.peg = peg;
    }
}
