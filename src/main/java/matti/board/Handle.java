package matti.board;

/** A place on a shape that a press takes hold of; it drags the shape unless a subclass does otherwise. */
public class Handle extends matti.board.Transformation {
    public Handle() {
    }

    public Handle(Board board, Shape shape) {
        super(board, shape);
    }
}
