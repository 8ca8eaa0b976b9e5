package matti.gui;

import matti.board.Board;

public class ToolButton extends Scene {
    public ToolButton(Board board) {
        super(board);
    }

    public ToolButton() {
        
    }

    public void isPressed() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void isMouseOver() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPressedEdgeColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPressedTextColor(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPressedTextColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
