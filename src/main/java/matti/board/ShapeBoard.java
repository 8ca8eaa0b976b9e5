/*
 * A plain Board that can be made for an applet or inside a parent canvas.
 */
package matti.board;

import matti.gui.Canvas2;
import matti.gui.MApplet;

public class ShapeBoard extends matti.board.Board {
    public ShapeBoard(MApplet applet) {
        super(applet);
    }

    public ShapeBoard(Canvas2 parent) {
        super(parent);
    }
}
