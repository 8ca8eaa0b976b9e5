package matti.board.tools;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.geom.Point;

public class SnapTool extends matti.board.Transformation {
    public SnapTool(Board board) {
        super(board, null);
    }

    public Shape findTarget(Shape shape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Point findSnap(PolygonShape polygonShape, PolygonShape polygonShape2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Board canvas;

    public matti.geom.Point translation;

    public void endTransformation(Shape shape) {
        throw new UnsupportedOperationException("not written yet");
    }
}
