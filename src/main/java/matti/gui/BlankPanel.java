/*
 * A panel with no behaviour of its own: each constructor passes its arguments unchanged to the
 * MouseCanvas constructor of the same types, so it can be made on an applet, a parent canvas or a
 * board, or from text alone or text with four ints.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class BlankPanel extends MouseCanvas {
    public BlankPanel(MApplet mApplet) {
        super(mApplet);
    }

    public BlankPanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public BlankPanel() {
        super();
    }

    public BlankPanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * Offsets of two types are taken, matti.d.Offset here and matti.geom.Offset below, each passed
     * on as its own type.
     */
    public BlankPanel(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public BlankPanel(Board board) {
        super(board);
    }

    public BlankPanel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public BlankPanel(String s) {
        super(s);
    }

    public BlankPanel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public BlankPanel(Board board, String s) {
        super(board, s);
    }

    public BlankPanel(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public BlankPanel(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public BlankPanel(Board board, Rect rect) {
        super(board, rect);
    }

    public BlankPanel(Board board, Point point) {
        super(board, point);
    }
}
