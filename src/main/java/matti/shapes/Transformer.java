/*
 * Passes a board and shape straight to matti.shape.ShapeAction, adding nothing.
 */
package matti.shapes;

import matti.board.Board;
import matti.board.Shape;

public class Transformer extends matti.shape.ShapeAction {
    public Transformer(Board board, Shape shape) {
        super(board, shape);
    }
}
