package matti.gui.overlay;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Graphics2;
import matti.gui.Layer;

public class Overlay extends Layer {
    protected boolean highlighted;

    public Overlay(Board board, Rect rect) {
        super(board, rect);
    }

    public Overlay() {
        
    }

    public Overlay(Board board, Point point) {
        super(board, point);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean covers(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** Drawn by its owner on top of the other items, so this one is public. */
    public void draw(Graphics2 g) {
        super.draw(g);
    }
}
