/*
 * Lets matti.board.Tool be named from matti.tool, passing board and shape on unchanged.
 */
package matti.tool;

import matti.board.Board;
import matti.board.Shape;

public class Tool extends matti.board.Tool {
    public Tool(Board board, Shape shape) {
        super(board, shape);
    }
}
