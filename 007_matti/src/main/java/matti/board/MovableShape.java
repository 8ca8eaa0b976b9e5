package matti.board;

public class MovableShape extends matti.board.PolygonShape {
    public MovableShape() {
    }

    public MovableShape(Board board) {
        super(board);
    }
}
