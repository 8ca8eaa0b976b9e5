package matti.game;

import matti.board.Board;
import matti.geom.Point;

public class Sprite extends matti.board.PolygonShape {
    public void addVertex(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Sprite(Board board) {
        super(board);
    }
}
