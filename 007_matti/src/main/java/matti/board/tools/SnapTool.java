package matti.board.tools;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.geom.Point;

public class SnapTool extends matti.board.Transformation {
    public SnapTool(Board board) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean findTarget(Shape shape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Point findSnap(PolygonShape polygonShape, PolygonShape polygonShape2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Board canvas;

    public Object translation;
}
