package matti.shapes;

import matti.board.PolygonShape;

/** The board under the name its trays and layers give it (every matti.board.Board is one). */
public interface LayeredBoard {
    /** Takes the piece off the board (a tray let go of it). */
    void release(PolygonShape polygonShape);

    /** The number of this board's layer. */
    int getLayer();
}
