/*
 * Subclasses ScrollPanel with fourteen constructors that forward their arguments unchanged, and no
 * other members. It keeps ScrollPanel's rules: it does not scroll across, and setSize(int, int)
 * sets the content size while the frame stays at its bounds.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class SubCanvas extends ScrollPanel {
    public SubCanvas(Canvas2 canvas2) {
        super(canvas2);
    }

    public SubCanvas(MApplet mApplet) {
        super(mApplet);
    }

    public SubCanvas() {
        super();
    }

    public SubCanvas(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * Beside the matti.geom.Offset overload, a bare null second argument is ambiguous and needs a
     * cast.
     */
    public SubCanvas(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public SubCanvas(Board board) {
        super(board);
    }

    public SubCanvas(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public SubCanvas(String s) {
        super(s);
    }

    public SubCanvas(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public SubCanvas(Board board, String s) {
        super(board, s);
    }

    public SubCanvas(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public SubCanvas(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public SubCanvas(Board board, Rect rect) {
        super(board, rect);
    }

    public SubCanvas(Board board, Point point) {
        super(board, point);
    }
}
