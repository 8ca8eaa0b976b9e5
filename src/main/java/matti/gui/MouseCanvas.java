/*
 * Adds nothing to SubCanvas: each constructor hands its arguments, unchanged and in order, to the
 * SubCanvas constructor of the same signature. A MouseCanvas is therefore built exactly as a
 * SubCanvas is and behaves the same.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class MouseCanvas extends SubCanvas {
    public MouseCanvas(MApplet mApplet) {
        super(mApplet);
    }

    public MouseCanvas(Canvas2 canvas2) {
        super(canvas2);
    }

    public MouseCanvas() {
        super();
    }

    public MouseCanvas(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * Takes a matti.d.Offset. The constructor further down takes a matti.geom.Offset, and each
     * goes to its own SubCanvas overload.
     */
    public MouseCanvas(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public MouseCanvas(Board board) {
        super(board);
    }

    public MouseCanvas(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public MouseCanvas(String s) {
        super(s);
    }

    /**
     * The four ints pass through in order; what they mean is for SubCanvas to decide.
     */
    public MouseCanvas(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public MouseCanvas(Board board, String s) {
        super(board, s);
    }

    public MouseCanvas(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public MouseCanvas(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public MouseCanvas(Board board, Rect rect) {
        super(board, rect);
    }

    public MouseCanvas(Board board, Point point) {
        super(board, point);
    }
}
