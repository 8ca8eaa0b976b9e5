package matti.gui.display;

import matti.board.Board;
import matti.geom.Offset;
import matti.geom.Rectangle;
import matti.gui.Scene;

public class Indicator extends Scene {
    public Indicator(Board board, Offset offset) {
        super(board, offset);
    }

    public Indicator() {
        
    }

    public boolean overlaps(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHighlighted(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }
}
