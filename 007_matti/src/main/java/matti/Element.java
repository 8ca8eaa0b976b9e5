package matti;

import java.applet.Applet;
import matti.board.Board;

public class Element {
    public Element(Board board) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Element() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Element(Applet applet) {
        throw new UnsupportedOperationException("not written yet");
    }
}
