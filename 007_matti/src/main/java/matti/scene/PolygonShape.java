package matti.scene;

public class PolygonShape extends matti.board.PolygonShape {
    public PolygonShape(matti.board.Board board) {
        super(board);
    }
}
