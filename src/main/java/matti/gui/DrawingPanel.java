/*
 * Forwards every constructor to InteractiveComponent with its arguments unchanged and adds no
 * behaviour of its own.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class DrawingPanel extends InteractiveComponent {
    public DrawingPanel(MApplet mApplet) {
        super(mApplet);
    }

    public DrawingPanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public DrawingPanel() {
        super();
    }

    public DrawingPanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * The matti.d and matti.geom Offset types each need their own overload; a bare null second
     * argument would be ambiguous among them.
     */
    public DrawingPanel(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public DrawingPanel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public DrawingPanel(String s) {
        super(s);
    }

    public DrawingPanel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public DrawingPanel(Board board, String s) {
        super(board, s);
    }

    public DrawingPanel(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public DrawingPanel(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public DrawingPanel(Board board, Rect rect) {
        super(board, rect);
    }

    public DrawingPanel(Board board, Point point) {
        super(board, point);
    }

    public DrawingPanel(Board board) {
        super(board);
    }
}
