package matti.gui;

import matti.board.Board;

public class ToolButton extends Scene {
    protected Color pressedEdgeColor;

    /** Whether the button is down: while it is, the board that holds it gathers shapes with a selection rectangle. */
    protected boolean pressed;

    public ToolButton(Board board) {
        super(board);
    }

    public ToolButton() {
        
    }

    public boolean isPressed() {
        return pressed;
    }

    /** A press puts the button down or up, and the board's selection tool on or off with it (Board.setMultiSelect). */
    public void mousePressed(matti.geom.Point point) {
        pressed = !pressed;
        ((Board) parent).setMultiSelect(pressed);
        repaint();
    }

    /** A raised button, sunk while down, showing a dashed selection square. */
    protected void draw(Graphics2 g) {
        g.setColor(java.awt.Color.lightGray);
        g.fill3DRect(0, 0, width, height, !pressed);
        g.setColor(pressed && pressedEdgeColor != null ? pressedEdgeColor : java.awt.Color.black);
        int side = Math.min(width, height) - 12, left = (width - side) / 2, top = (height - side) / 2;
        for (int i = 0; i < side; i += 4) {
            int end = Math.min(i + 2, side);
            g.drawLine(left + i, top, left + end, top);
            g.drawLine(left + i, top + side, left + end, top + side);
            g.drawLine(left, top + i, left, top + end);
            g.drawLine(left + side, top + i, left + side, top + end);
        }
    }

    public void setPressedEdgeColor(Color pressedEdgeColor) {
        this.pressedEdgeColor = pressedEdgeColor;
    }
}
