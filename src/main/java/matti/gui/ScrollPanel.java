/*
 * A ScrollCanvas whose fourteen constructors forward their arguments unchanged, with two
 * behaviours changed: scrollsAcross reports false, and setSize sets the size of the scrolled
 * content rather than the panel's bounds. SubCanvas inherits both.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class ScrollPanel extends ScrollCanvas {
    public ScrollPanel(MApplet mApplet) {
        super(mApplet);
    }

    public ScrollPanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public ScrollPanel() {
        super();
    }

    public ScrollPanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public ScrollPanel(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public ScrollPanel(Board board) {
        super(board);
    }

    public ScrollPanel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public ScrollPanel(String s) {
        super(s);
    }

    public ScrollPanel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public ScrollPanel(Board board, String s) {
        super(board, s);
    }

    public ScrollPanel(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public ScrollPanel(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public ScrollPanel(Board board, Rect rect) {
        super(board, rect);
    }

    public ScrollPanel(Board board, Point point) {
        super(board, point);
    }

    /** A panel does not scroll across (see Panel2). */
    protected boolean scrollsAcross() {
        // This is fixed to false for every instance; a subclass must override it again to scroll
        // across.
        return false;
    }

    /** The size of the scrolled content; the frame (setBounds) stays as it is. */
    public void setSize(int w, int h) {
        // By dynamic dispatch, any call to setSize(int, int) on this object reaches
        // setContentSize, including calls from inherited code. Resize the frame through setBounds
        // instead.
        setContentSize(w, h);
    }
}
