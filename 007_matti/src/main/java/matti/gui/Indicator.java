package matti.gui;

import java.awt.Rectangle;
import matti.board.Board;

public class Indicator extends Scene {
    protected boolean highlighted;

    public Indicator(MApplet mApplet) {
        super(mApplet);
    }

    public Indicator(Board board, matti.d.Offset offset) {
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
