/*
 * A Scene with two constructors, separate from the ToolBar class.
 */
package matti.gui;

import matti.board.Board;

public class Toolbar extends Scene {
    public Toolbar(Board board) {
        super(board);
    }

    public Toolbar() {
        
    }
}
