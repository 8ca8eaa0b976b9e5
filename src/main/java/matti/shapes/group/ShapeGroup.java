/*
 * Places the board-built matti.shape.group.ShapeGroup in this package, adding nothing.
 */
package matti.shapes.group;

import matti.board.Board;

public class ShapeGroup extends matti.shape.group.ShapeGroup {
    public ShapeGroup(Board board) {
        super(board);
    }
}
