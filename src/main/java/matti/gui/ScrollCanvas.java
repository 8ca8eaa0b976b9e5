/*
 * Builds a PopupPanel under another type. Each of the fourteen constructors hands its arguments
 * unchanged to the PopupPanel constructor with the same parameter list. The class declares no
 * fields or methods, so drawing, input and layout are all inherited.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class ScrollCanvas extends PopupPanel {
    public ScrollCanvas(MApplet mApplet) {
        super(mApplet);
    }

    public ScrollCanvas(Canvas2 canvas2) {
        super(canvas2);
    }

    public ScrollCanvas() {
        super();
    }

    public ScrollCanvas(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * matti.d.Offset and matti.geom.Offset are distinct types with one overload each. A bare null
     * as the second argument matches several overloads and does not compile without a cast.
     */
    public ScrollCanvas(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public ScrollCanvas(Board board) {
        super(board);
    }

    public ScrollCanvas(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public ScrollCanvas(String s) {
        super(s);
    }

    public ScrollCanvas(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public ScrollCanvas(Board board, String s) {
        super(board, s);
    }

    public ScrollCanvas(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public ScrollCanvas(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public ScrollCanvas(Board board, Rect rect) {
        super(board, rect);
    }

    public ScrollCanvas(Board board, Point point) {
        super(board, point);
    }
}
