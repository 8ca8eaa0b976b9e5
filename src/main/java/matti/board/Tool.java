package matti.board;

/** A transformation made by a tool the user picked. */
public class Tool extends Transformation {
    public Tool(Board board, Shape shape) {
        super(board, shape);
    }
}
