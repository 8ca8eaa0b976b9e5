package matti.gui;

import matti.board.Board;

public class ToolButton extends Scene {
    protected Color pressedEdgeColor;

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

    public void setPressedEdgeColor(Color pressedEdgeColor) {
        this.pressedEdgeColor = pressedEdgeColor;
    }

    public void setPressedTextColor(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPressedTextColor(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }
}
