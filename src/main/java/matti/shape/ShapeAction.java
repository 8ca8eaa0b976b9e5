package matti.shape;

import matti.board.Board;
import matti.board.Shape;

/** What a press on a shape does, by its shape board name. */
public class ShapeAction extends matti.board.Transformer {
    public ShapeAction(Board board, Shape shape) {
        super(board, shape);
    }
}
