/*
 * A Canvas2 with forwarding constructors plus two position helpers. getPosition reads the x and y
 * fields into a new point, and moveTo hands a point on to setPosition.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class Widget extends Canvas2 {
    public Widget(Canvas2 canvas2) {
        super(canvas2);
    }

    public Widget(MApplet mApplet) {
        super(mApplet);
    }

    public Widget() {
        super();
    }

    public Widget(Board board) {
        super(board);
    }

    /** The top left corner in the parent, in pixels. */
    public matti.geom.Point2 getPosition() {
        // A new Point2 is made on each call, so changing it does not move the widget.
        return new matti.geom.Point2(x, y);
    }

    /** Moves the widget to a point of its holder (a widget standing in for a shape moves its outline). */
    public void moveTo(Point point) {
        // The cast to Object makes the call resolve to the setPosition(Object) overload rather
        // than one with a narrower parameter.
        setPosition((Object) point);
    }

    public Widget(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public Widget(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public Widget(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public Widget(String s) {
        super(s);
    }

    public Widget(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Widget(Board board, String s) {
        super(board, s);
    }

    public Widget(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public Widget(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public Widget(Board board, Rect rect) {
        super(board, rect);
    }

    public Widget(Board board, Point point) {
        super(board, point);
    }
}
