/*
 * Forwards each constructor, argument for argument, to EquationPanel and adds nothing, so it
 * behaves as that panel does.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class Container2 extends EquationPanel {
    public Container2(MApplet mApplet) {
        super(mApplet);
    }

    public Container2(Canvas2 canvas2) {
        super(canvas2);
    }

    public Container2(Board board) {
        super(board);
    }

    public Container2() {
        super();
    }

    public Container2(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public Container2(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public Container2(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public Container2(String s) {
        super(s);
    }

    /**
     * The string and four ints go on in the same order; their meaning is settled by the
     * superclass.
     */
    public Container2(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Container2(Board board, String s) {
        super(board, s);
    }

    public Container2(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public Container2(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public Container2(Board board, Rect rect) {
        super(board, rect);
    }

    public Container2(Board board, Point point) {
        super(board, point);
    }
}
