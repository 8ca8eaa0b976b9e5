/*
 * Finishes the board's current figure when Delete or Backspace is pressed; it accepts focus at any
 * time, and its caret and focus hooks do nothing.
 */
package nlvm.geoboard;

import matti.gui.input.KeyHandler;
import matti.gui.input.KeyInput;

public class BoardKeyListener implements KeyHandler
{
    GeoboardPanel board;

    public void blinkCaret() {
    }

    /// Accepts key input anytime
    public boolean canGainFocus() {
        return true;
    }

    public void gainFocus() {
    }

    public void loseFocus() {
    }

    /* 127 is Delete, 8 is Backspace */
    public void processKeyEvent(KeyInput input) {
        if ((input.keyCode == 127) || (input.keyCode == 8)) {
            board.finishFigure();
        }
    }

    public BoardKeyListener(GeoboardPanel board) {
        this.board = board;
    }
}
