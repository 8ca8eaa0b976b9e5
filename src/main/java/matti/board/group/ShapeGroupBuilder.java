package matti.board.group;

import matti.board.Board;
import matti.board.Shape;

/** Puts a new group on the board; the shapes added join it. */
public class ShapeGroupBuilder {
    private final Group group;

    public ShapeGroupBuilder(Board board) {
        group = new Group(board);
        board.addGroup(group);
    }

    public void add(Shape shape) {
        if (shape != null) {
            group.add(shape);
        }
    }
}
