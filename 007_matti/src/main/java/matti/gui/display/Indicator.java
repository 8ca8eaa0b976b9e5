package matti.gui.display;

import matti.board.Board;
import matti.geom.Offset;
import matti.geom.Rectangle;
import matti.gui.Scene;

public class Indicator extends Scene {
    protected boolean highlighted;

    public Indicator(Board board, Offset offset) {
        super(board, offset);
    }

    public Indicator() {
        
    }

    public boolean overlaps(Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
