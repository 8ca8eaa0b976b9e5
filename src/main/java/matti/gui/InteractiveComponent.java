/*
 * InteractiveCanvas under another name, adding nothing: each of its fourteen constructors passes
 * its arguments unchanged to the matching InteractiveCanvas one. It keeps that class's mouse path,
 * where a click or drag is first handed to the MouseEvent2 overloads while cell toggling is on and
 * then goes on as for any widget.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class InteractiveComponent extends InteractiveCanvas {
    public InteractiveComponent(MApplet mApplet) {
        super(mApplet);
    }

    public InteractiveComponent(Canvas2 canvas2) {
        super(canvas2);
    }

    public InteractiveComponent() {
        super();
    }

    public InteractiveComponent(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * Two offset types exist: this constructor takes matti.d.Offset, and the one further down
     * takes matti.geom.Offset.
     */
    public InteractiveComponent(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public InteractiveComponent(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public InteractiveComponent(String s) {
        super(s);
    }

    public InteractiveComponent(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public InteractiveComponent(Board board, String s) {
        super(board, s);
    }

    public InteractiveComponent(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public InteractiveComponent(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public InteractiveComponent(Board board, Rect rect) {
        super(board, rect);
    }

    public InteractiveComponent(Board board, Point point) {
        super(board, point);
    }

    public InteractiveComponent(Board board) {
        super(board);
    }
}
