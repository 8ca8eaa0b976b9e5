/*
 * A Widget with fourteen forwarding constructors and nothing else. It therefore has Widget's
 * getPosition, which returns a fresh Point2 of its corner, and Widget's moveTo, which goes through
 * setPosition.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class ToolBar extends Widget {
    public ToolBar(Canvas2 canvas2) {
        super(canvas2);
    }

    public ToolBar(MApplet mApplet) {
        super(mApplet);
    }

    public ToolBar(Board board) {
        super(board);
    }

    public ToolBar() {
        super();
    }

    public ToolBar(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * Two Offset types, from matti.d and matti.geom, each have an overload, so a bare null here
     * needs a cast.
     */
    public ToolBar(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public ToolBar(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public ToolBar(String s) {
        super(s);
    }

    public ToolBar(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public ToolBar(Board board, String s) {
        super(board, s);
    }

    public ToolBar(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public ToolBar(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public ToolBar(Board board, Rect rect) {
        super(board, rect);
    }

    public ToolBar(Board board, Point point) {
        super(board, point);
    }
}
