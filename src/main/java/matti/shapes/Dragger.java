/*
 * Passes a board and shape to Transformation; Drag builds on it.
 */
package matti.shapes;

public class Dragger extends matti.board.Transformation {
    public Dragger() {
    }

    public Dragger(matti.board.Board board, matti.board.Shape shape) {
        super(board, shape);
    }
}
