package matti.model.tool;

import matti.board.Board;
import matti.board.Movable;
import matti.board.PolygonShape;

public class DragTool extends matti.board.Transformation {
    public PolygonShape findTarget(Movable movable) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.Point dragOffset;

    public DragTool(Board board) {
        this.board = board;
    }
}
