/*
 * A Panel2 under another name: each constructor forwards its arguments unchanged to the Panel2
 * constructor of the same signature. A Page thus gets Panel2's scrolling and problem hooks as they
 * are.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class Page extends Panel2 {
    public Page(MApplet mApplet) {
        super(mApplet);
    }

    public Page(Canvas2 canvas2) {
        super(canvas2);
    }

    public Page(Board board) {
        super(board);
    }

    public Page() {
        super();
    }

    public Page(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * Takes a matti.d.Offset; the constructor further down takes a matti.geom.Offset.
     */
    public Page(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public Page(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public Page(String s) {
        super(s);
    }

    /**
     * The four ints reach Panel2 in the same order.
     */
    public Page(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Page(Board board, String s) {
        super(board, s);
    }

    public Page(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public Page(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public Page(Board board, Rect rect) {
        super(board, rect);
    }

    public Page(Board board, Point point) {
        super(board, point);
    }
}
