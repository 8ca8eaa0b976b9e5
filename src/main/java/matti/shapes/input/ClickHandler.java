package matti.shapes.input;

import matti.board.Board;

/**
 * Listens to a board's pointer: the board's own press and release handlers act on the clicks, so
 * this handler only keeps the board and leaves the events as they are.
 */
public class ClickHandler implements matti.board.PointerListener {
    protected Board board;

    public ClickHandler(Board board) {
        this.board = board;
    }

    public void mouseEntered(matti.board.Shape shape, matti.geom.Point p) {
    }

    public void mouseExited(matti.board.Shape shape, matti.geom.Point p) {
    }

    public void mouseMoved(matti.board.Shape shape, matti.geom.Point p) {
    }

    public void beginTransformation(matti.board.Shape shape) {
    }

    public void transforming(matti.board.Shape shape) {
    }

    public void endTransformation(matti.board.Shape shape) {
    }
}
