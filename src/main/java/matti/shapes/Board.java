package matti.shapes;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A shape canvas by its board name. */
public class Board extends ShapeCanvas {
    public Board(MApplet applet) {
        super(applet);
    }

    public Board(Canvas2 parent) {
        super(parent);
    }

    /** The text telling the user what to do on this board. */
    public String instructions;
}
