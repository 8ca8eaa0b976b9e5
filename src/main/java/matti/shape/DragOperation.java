package matti.shape;

import matti.board.Board;
import matti.board.Shape;

/** The drag a shape board starts when a shape is pressed. */
public class DragOperation extends matti.board.Transformation {
    public DragOperation(Board board, Shape shape) {
        super(board, shape);
    }
}
