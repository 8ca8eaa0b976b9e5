package matti.board.group;

import java.util.Vector;

import matti.board.Board;
import matti.board.Shape;

/** Shapes that move together as one shape. */
public class Group extends Shape {
    protected Vector members = new Vector();

    public Group(Board board) {
        super(board);
    }

    public void add(Shape shape) {
        if (!members.contains(shape)) {
            members.addElement(shape);
        }
    }
}
