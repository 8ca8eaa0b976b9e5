package matti.board.group;

import matti.board.Board;
import matti.board.Shape;

/** Shapes that move together as one shape: a shape group under its board name. */
public class Group extends matti.shape.group.ShapeGroup {
    public Group(Board board) {
        super(board);
    }

    public void add(Shape shape) {
        addMember(shape);
    }
}
