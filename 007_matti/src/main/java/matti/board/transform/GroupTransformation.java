package matti.board.transform;

import matti.board.Board;

public class GroupTransformation extends matti.board.transform.Transformation {
    public GroupTransformation(Board board) {
        throw new UnsupportedOperationException("not written yet");
    }
}
