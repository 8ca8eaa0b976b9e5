package matti.shapes.compound;

import java.util.Enumeration;

public class CompoundShape extends matti.board.Shape {
    public void removeAll() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Enumeration shapes() {
        throw new UnsupportedOperationException("not written yet");
    }
}
