/*
 * A Group whose members can be read by index, counted and released.
 */
package matti.board.group;

import matti.board.Board;
import matti.board.Shape;

public class PieceGroup extends Group {
    public Shape get(int index) {
        return (Shape) members.elementAt(index);
    }

    /**
     * Only empties the member list; the shapes themselves are left unchanged.
     */
    public void release() {
        members.removeAllElements();
    }

    public int size() {
        return members.size();
    }

    public PieceGroup(Board board) {
        super(board);
    }
}
