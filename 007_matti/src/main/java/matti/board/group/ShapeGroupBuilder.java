package matti.board.group;

import matti.board.Board;
import matti.board.Shape;

public class ShapeGroupBuilder {
    public ShapeGroupBuilder(Board board) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void add(Shape shape) {
        throw new UnsupportedOperationException("not written yet");
    }
}
