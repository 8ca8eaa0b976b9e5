package matti.a.a;

import matti.board.Board;

public class c extends matti.shape.group.ShapeGroup {
    public c(Board board) {
        super(board);
    }

    public void byte_(boolean flag) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** Adds a member to the group. */
    public void a(matti.a.f member) {
        if (!members.contains(member)) {
            members.addElement(member);
        }
    }
}
