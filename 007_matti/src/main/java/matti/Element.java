package matti;

import matti.board.Board;

public class Element {
    public Element(Board board) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Element() {
        throw new UnsupportedOperationException("not written yet");
    }
}
