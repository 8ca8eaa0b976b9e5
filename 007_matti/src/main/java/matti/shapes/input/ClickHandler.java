package matti.shapes.input;

import matti.board.Board;

public class ClickHandler {
    public ClickHandler(Board board) {
        throw new UnsupportedOperationException("not written yet");
    }
}
