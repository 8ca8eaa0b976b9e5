package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class n extends g {
    public n(Canvas2 canvas2) {
        super(canvas2);
    }

    public n(MApplet mApplet) {
        super(mApplet);
    }

    public n() {
        super();
    }

    public n(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public n(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public n(Board board) {
        super(board);
    }

    public n(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public n(String s) {
        super(s);
    }

    public n(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public n(Board board, String s) {
        super(board, s);
    }

    public n(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public n(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public n(Board board, Rect rect) {
        super(board, rect);
    }

    public n(Board board, Point point) {
        super(board, point);
    }
}
