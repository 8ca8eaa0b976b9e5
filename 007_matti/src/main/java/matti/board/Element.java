package matti.board;

import java.util.Enumeration;

public class Element extends Shape {
    public Enumeration parts() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Element(Board board) {
        super(board);
    }

    public boolean isPickable() {
        throw new UnsupportedOperationException("not written yet");
    }
}
