package matti;

import java.applet.Applet;
import matti.board.Board;

public class Element {
    public Element(Board board) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** An item that its holder keeps and draws; it has no state of its own here. */
    public Element() {
    }

    public Element(Applet applet) {
        throw new UnsupportedOperationException("not written yet");
    }
}
