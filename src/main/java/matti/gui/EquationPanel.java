/*
 * Forwards every constructor to ModelPanel with its arguments unchanged and adds no behaviour of
 * its own.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class EquationPanel extends ModelPanel {
    public EquationPanel(Board board) {
        super(board);
    }

    public EquationPanel(MApplet mApplet) {
        super(mApplet);
    }

    public EquationPanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public EquationPanel() {
        super();
    }

    public EquationPanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * The matti.d and matti.geom Offset types each need their own overload; a bare null second
     * argument would be ambiguous among them.
     */
    public EquationPanel(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public EquationPanel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public EquationPanel(String s) {
        super(s);
    }

    public EquationPanel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public EquationPanel(Board board, String s) {
        super(board, s);
    }

    public EquationPanel(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public EquationPanel(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public EquationPanel(Board board, Rect rect) {
        super(board, rect);
    }

    public EquationPanel(Board board, Point point) {
        super(board, point);
    }
}
