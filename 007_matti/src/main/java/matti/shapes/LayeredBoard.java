package matti.shapes;

import matti.board.PolygonShape;
import matti.gui.Canvas2;
import matti.gui.MApplet;

public class LayeredBoard extends matti.board.Board {
    public LayeredBoard(MApplet applet) {
        super(applet);
    }

    public LayeredBoard(Canvas2 parent) {
        super(parent);
    }

    public void release(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** The number of this board's layer. */
    public int getLayer() {
        throw new UnsupportedOperationException("not written yet");
    }
}
