package matti.model.group;

import java.util.Enumeration;

import matti.board.Board;
import matti.board.Shape;

/** A group whose members are reached by index. */
public class Composite extends matti.board.group.Group {
    public Composite(Board board) {
        super(board);
    }

    public Shape getChild(int index) {
        return (Shape) members.elementAt(index);
    }

    public int getChildCount() {
        return members.size();
    }

    /** The members are let go and the group leaves the board. */
    public void dissolve() {
        members.removeAllElements();
        if (board != null) {
            board.removeShape(this);
        }
    }

    public Enumeration getChildren() {
        return members.elements();
    }
}
