/*
 * Forwards every constructor to NotebookPanel with its arguments unchanged and adds no behaviour.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class Dialog2 extends NotebookPanel {
    public Dialog2(Board board) {
        super(board);
    }

    public Dialog2(MApplet mApplet) {
        super(mApplet);
    }

    public Dialog2(Canvas2 canvas2) {
        super(canvas2);
    }

    public Dialog2() {
        super();
    }

    public Dialog2(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * The matti.d and matti.geom Offset types each need their own overload; a bare null second
     * argument would be ambiguous here.
     */
    public Dialog2(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public Dialog2(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public Dialog2(String s) {
        super(s);
    }

    public Dialog2(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Dialog2(Board board, String s) {
        super(board, s);
    }

    public Dialog2(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public Dialog2(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public Dialog2(Board board, Rect rect) {
        super(board, rect);
    }

    public Dialog2(Board board, Point point) {
        super(board, point);
    }
}
