package matti.shapes.snapping;

import matti.board.Board;
import matti.board.PolygonShape;

public class Snapper {
    public Snapper(Board board) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.Point snapOffset(PolygonShape polygonShape, PolygonShape polygonShape2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
