/*
 * A WidgetContainer that forwards each constructor's arguments unchanged. It also turns a press
 * given as an IntPoint into a call of a Pixel hook before the container handles the press. The
 * hook does nothing unless a subclass overrides it.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class Panel extends WidgetContainer {
    public Panel(MApplet mApplet) {
        super(mApplet);
    }

    /** A press is told as a pixel of the panel's content too (the ladybug's program strip takes it so). */
    public void mousePressed(matti.geom.IntPoint point) {
        // The hook runs first, with the same coordinates, so an override sees the press before
        // WidgetContainer acts on it.
        mousePressed(new matti.geom.Pixel(point.x, point.y));
        super.mousePressed(point);
    }

    /** A press at pixel p of the panel's content. */
    public void mousePressed(matti.geom.Pixel p) {
    }

    public Panel(Canvas2 canvas2) {
        super(canvas2);
    }

    public Panel(Board board) {
        super(board);
    }

    public Panel() {
        super();
    }

    public Panel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * Takes a matti.d.Offset here and a matti.geom.Offset further down.
     */
    public Panel(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public Panel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public Panel(String s) {
        super(s);
    }

    /**
     * The four ints reach WidgetContainer in order.
     */
    public Panel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Panel(Board board, String s) {
        super(board, s);
    }

    public Panel(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public Panel(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public Panel(Board board, Rect rect) {
        super(board, rect);
    }

    public Panel(Board board, Point point) {
        super(board, point);
    }
}
