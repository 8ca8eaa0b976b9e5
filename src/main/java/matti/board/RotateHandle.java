package matti.board;

/** A handle that turns its shape instead of moving it (see RotateTransformation). */
public class RotateHandle extends matti.board.Handle {
    public RotateHandle() {
    }

    public RotateHandle(Board board, Shape shape) {
        super(board, shape);
    }
}
