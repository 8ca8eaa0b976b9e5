package matti.board;

import java.util.Enumeration;

public class Element extends Shape {
    /** The parts the element is made of: a plain element has none (one made of parts overrides it). */
    public Enumeration parts() {
        return new java.util.Vector().elements();
    }

    public Element(Board board) {
        super(board);
    }

    /** Moves the element so that its position (the centre of its bounds) is at the point; an element of parts overrides it. */
    public void translate(matti.geom.Point position) {
    }

    /** Whether a press can pick the element out of its scene; a plain element can't (a block model can). */
    public boolean isPickable() {
        return false;
    }
}
