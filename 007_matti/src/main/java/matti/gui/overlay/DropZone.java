package matti.gui.overlay;

import matti.board.Board;
import matti.geom.Size;
import matti.gui.Scene;

public class DropZone extends Scene {
    public DropZone(Board board, Size size) {
        super(board, size);
    }

    public DropZone() {
        
    }

    public void setHighlighted(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }
}
