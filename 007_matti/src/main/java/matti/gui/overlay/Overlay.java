package matti.gui.overlay;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Scene;

public class Overlay extends Scene {
    public Overlay(Board board, Rect rect) {
        super(board, rect);
    }

    public Overlay() {
        
    }

    public Overlay(Board board, Point point) {
        super(board, point);
    }

    public void setHighlighted(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean covers(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }
}
