/*
 * A Container2 with no members of its own: every constructor forwards its arguments, unchanged and
 * in order, to the Container2 constructor of the same signature.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class NotebookPanel extends Container2 {
    public NotebookPanel(MApplet mApplet) {
        super(mApplet);
    }

    public NotebookPanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public NotebookPanel(Board board) {
        super(board);
    }

    /**
     * With no arguments, Container2's no-argument constructor does all the setting up.
     */
    public NotebookPanel() {
        super();
    }

    public NotebookPanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * Takes a matti.d.Offset here and a matti.geom.Offset in the constructor further down; each
     * reaches its own Container2 overload.
     */
    public NotebookPanel(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public NotebookPanel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public NotebookPanel(String s) {
        super(s);
    }

    /**
     * The four ints reach Container2 as given, in the same order.
     */
    public NotebookPanel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public NotebookPanel(Board board, String s) {
        super(board, s);
    }

    public NotebookPanel(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public NotebookPanel(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public NotebookPanel(Board board, Rect rect) {
        super(board, rect);
    }

    public NotebookPanel(Board board, Point point) {
        super(board, point);
    }
}
