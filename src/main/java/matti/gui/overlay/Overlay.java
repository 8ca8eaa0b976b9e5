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

    /** Whether a world point of the board it lies on falls inside this overlay's area. */
    public boolean covers(Point point) {
        matti.geom.ScreenPoint p = ((matti.gui.Scene) getParent()).toScreen(point);
        return p.x >= x && p.y >= y && p.x < x + width && p.y < y + height;
    }

    /** Drawn by its owner on top of the other items, so this one is public. */
    public void draw(Graphics2 g) {
        super.draw(g);
    }
}
