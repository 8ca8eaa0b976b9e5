package matti.a.a;

import matti.board.Board;

public class c extends matti.shape.group.ShapeGroup {
    public c(Board board) {
        super(board);
    }
}
