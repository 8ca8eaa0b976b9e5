/*
 * Forwards every constructor to Component with its arguments unchanged and adds no behaviour of
 * its own.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class Component2 extends Component {
    public Component2(Canvas2 canvas2) {
        super(canvas2);
    }

    public Component2(MApplet mApplet) {
        super(mApplet);
    }

    public Component2(Board board) {
        super(board);
    }

    public Component2() {
        super();
    }

    public Component2(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * The matti.d and matti.geom Offset types each need their own overload, and a bare null second
     * argument would be ambiguous between them and the other Board overloads.
     */
    public Component2(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public Component2(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public Component2(String s) {
        super(s);
    }

    public Component2(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Component2(Board board, String s) {
        super(board, s);
    }

    public Component2(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public Component2(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public Component2(Board board, Rect rect) {
        super(board, rect);
    }

    public Component2(Board board, Point point) {
        super(board, point);
    }
}
