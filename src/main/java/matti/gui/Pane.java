/*
 * An MPanel under another name: each constructor forwards its arguments unchanged to the MPanel
 * constructor of the same signature, adding no state or behaviour.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class Pane extends MPanel {
    public Pane(MApplet mApplet) {
        super(mApplet);
    }

    public Pane(Canvas2 canvas2) {
        super(canvas2);
    }

    public Pane(Board board) {
        super(board);
    }

    public Pane() {
        super();
    }

    public Pane(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * Takes a matti.d.Offset; a later constructor takes a matti.geom.Offset, and each reaches its
     * own MPanel overload.
     */
    public Pane(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public Pane(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public Pane(String s) {
        super(s);
    }

    /**
     * The four ints reach MPanel in the same order.
     */
    public Pane(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Pane(Board board, String s) {
        super(board, s);
    }

    public Pane(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public Pane(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public Pane(Board board, Rect rect) {
        super(board, rect);
    }

    public Pane(Board board, Point point) {
        super(board, point);
    }
}
