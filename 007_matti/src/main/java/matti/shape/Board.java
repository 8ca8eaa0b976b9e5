package matti.shape;

import matti.geom.Box;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.MApplet;

public class Board extends matti.board.Board {
    public Board(MApplet applet) {
        super(applet);
    }

    public Board(Canvas2 parent) {
        super(parent);
    }

    public void clearPieces() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Box toScreenBox(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setListener(TransformListener listener) {
        transformationListeners.removeAllElements();
        transformationListeners.addElement(listener);
    }
}
