/*
 * A Scene carrying a highlighted flag; its constructors pass their arguments to Scene's, and
 * setHighlighted only stores the flag without repainting.
 */
package matti.gui;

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

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
