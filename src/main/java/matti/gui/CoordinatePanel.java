/*
 * A BlankPanel subclass that only forwards its constructors, unchanged, to BlankPanel; it adds no
 * fields or drawing.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class CoordinatePanel extends BlankPanel {
    public CoordinatePanel(MApplet mApplet) {
        super(mApplet);
    }

    public CoordinatePanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public CoordinatePanel() {
        super();
    }

    public CoordinatePanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * Offset has two types of the same name, in matti.d and matti.geom, and each gets its own
     * overload; a bare null second argument would not compile against these Board overloads.
     */
    public CoordinatePanel(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public CoordinatePanel(Board board) {
        super(board);
    }

    public CoordinatePanel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public CoordinatePanel(String s) {
        super(s);
    }

    public CoordinatePanel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public CoordinatePanel(Board board, String s) {
        super(board, s);
    }

    public CoordinatePanel(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public CoordinatePanel(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public CoordinatePanel(Board board, Rect rect) {
        super(board, rect);
    }

    public CoordinatePanel(Board board, Point point) {
        super(board, point);
    }
}
