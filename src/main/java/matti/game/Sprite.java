package matti.game;

import matti.board.Board;
import matti.geom.Point;

public class Sprite extends matti.board.PolygonShape {
    /** Places the sprite, its outline already made, with its centre at the point (see setPosition). */
    public void addVertex(Point point) {
        setPosition(point);
    }

    public Sprite(Board board) {
        super(board);
    }
}
