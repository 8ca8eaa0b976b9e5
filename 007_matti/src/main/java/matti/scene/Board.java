package matti.scene;

import matti.geom.Rectangle;
import matti.gui.MApplet;

public class Board extends matti.board.Board {
    public Board(MApplet mApplet) {
        super(mApplet);
    }

    public void toScreenBox(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }
}
