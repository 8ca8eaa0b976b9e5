/*
 * A Scene placed on a board by rectangle or point; each constructor passes its arguments straight
 * to Scene's.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;

public class Layer extends Scene {
    public Layer(Board board, Rect rect) {
        super(board, rect);
    }

    public Layer(Board board, Point point) {
        super(board, point);
    }

    public Layer() {
        
    }
}
