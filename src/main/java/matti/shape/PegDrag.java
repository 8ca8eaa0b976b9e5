package matti.shape;

import matti.gui.Widget;

/** The drag of a peg, a widget standing in for a shape: the peg follows the pointer. */
public class PegDrag extends DragOperation {
    protected Widget peg;

    public PegDrag(matti.board.Board board, Widget peg) {
        super(board, null);
        this.peg = peg;
    }

    public void transform(matti.geom.Point point) {
        super.transform(point);
        peg.moveTo(point);
        board.repaint();
    }
}
