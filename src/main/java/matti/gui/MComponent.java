/*
 * Subclass of Component2 that mirrors its constructors, each one handing its arguments unchanged
 * to the matching superclass constructor, with no state or behavior of its own.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class MComponent extends Component2 {
    public MComponent(MApplet mApplet) {
        super(mApplet);
    }

    public MComponent(Canvas2 canvas2) {
        super(canvas2);
    }

    public MComponent(Board board) {
        super(board);
    }

    public MComponent() {
        super();
    }

    public MComponent(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * The two Offset overloads take types from matti.d and matti.geom, so the argument's static
     * type picks the superclass constructor; a bare null after a Board matches several overloads
     * and needs a cast.
     */
    public MComponent(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public MComponent(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public MComponent(String s) {
        super(s);
    }

    public MComponent(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public MComponent(Board board, String s) {
        super(board, s);
    }

    public MComponent(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public MComponent(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public MComponent(Board board, Rect rect) {
        super(board, rect);
    }

    public MComponent(Board board, Point point) {
        super(board, point);
    }
}
