package matti.a.a;

import matti.board.Board;

/** A group of shapes on a board: it is on the board once made. */
public class PieceGroup extends matti.model.group.Composite {
    public PieceGroup(Board board) {
        super(board);
        board.addShape(this);
    }

    /** Marks the group and its members selected or not. */
    public void setGroupSelected(boolean flag) {
        setSelected(flag);
        for (java.util.Enumeration e = members(); e.hasMoreElements();) {
            ((matti.board.Shape) e.nextElement()).setSelected(flag);
        }
    }

    /** The member goes to the top of the board, and the group over it: a group's members come just before it. */
    public void addMember(matti.board.Shape member) {
        super.addMember(member);
        if (board != null && member instanceof matti.board.PolygonShape) {
            board.raisePiece((matti.board.PolygonShape) member);
            board.raisePiece(this);
            board.addShape(this);
        }
    }
}
