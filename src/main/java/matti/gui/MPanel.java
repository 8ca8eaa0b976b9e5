/*
 * Panel subclass offering the same range of constructors as its superclass; each passes its
 * arguments unchanged to the constructor of identical signature, and nothing else is added.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class MPanel extends Panel {
    public MPanel(MApplet mApplet) {
        super(mApplet);
    }

    public MPanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public MPanel(Board board) {
        super(board);
    }

    public MPanel() {
        super();
    }

    public MPanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * Two overloads differ only in whether the Offset comes from matti.d or matti.geom; the
     * compile-time type decides which Panel constructor runs, and a bare null second argument with
     * a Board needs a cast.
     */
    public MPanel(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public MPanel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public MPanel(String s) {
        super(s);
    }

    public MPanel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public MPanel(Board board, String s) {
        super(board, s);
    }

    public MPanel(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public MPanel(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public MPanel(Board board, Rect rect) {
        super(board, rect);
    }

    public MPanel(Board board, Point point) {
        super(board, point);
    }
}
