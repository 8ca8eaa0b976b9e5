/*
 * A DrawPanel that copies its message into a text label child and ties its visibility to being
 * open. All constructors forward their arguments unchanged to the matching DrawPanel constructor.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class PopupPanel extends DrawPanel {
    public PopupPanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public PopupPanel(MApplet mApplet) {
        super(mApplet);
    }

    public PopupPanel() {
        super();
    }

    public PopupPanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public PopupPanel(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public PopupPanel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public PopupPanel(String s) {
        super(s);
    }

    public PopupPanel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public PopupPanel(Board board, String s) {
        super(board, s);
    }

    public PopupPanel(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public PopupPanel(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public PopupPanel(Board board, Rect rect) {
        super(board, rect);
    }

    public PopupPanel(Board board, Point point) {
        super(board, point);
    }

    public PopupPanel(Board board) {
        super(board);
    }

    /** A popup's text is its message: it shows in the popup's message area, the text label it holds. */
    public void setText(String text) {
        // The panel keeps its own copy of the text first; without a TextLabel child, that is the
        // only change.
        super.setText(text);
        // Only the first TextLabel among the children gets the text. The loop stops there, so any
        // later labels keep theirs.
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i) instanceof matti.widgets.TextLabel) {
                ((Canvas2) children.elementAt(i)).setText(text);
                return;
            }
        }
    }

    /** Opening the popup shows it (a help or error message), closing hides it. */
    public void setOpen(boolean open) {
        // DrawPanel's setOpen runs first, and setVisible then follows, so open decides visibility
        // whatever that call did.
        super.setOpen(open);
        setVisible(open);
    }
}
