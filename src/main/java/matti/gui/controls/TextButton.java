/*
 * A Button under another name, made on an applet or a board with a string.
 */
package matti.gui.controls;

public class TextButton extends matti.gui.controls.Button {
    public TextButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public TextButton(matti.board.Board board, String string) {
        super(board, string);
    }
}
