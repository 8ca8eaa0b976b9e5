package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;
import matti.gui.scroll.ScrollBar;

public class Panel2 extends DrawingPanel {
    public Panel2(MApplet mApplet) {
        super(mApplet);
    }

    public Panel2(Canvas2 canvas2) {
        super(canvas2);
    }

    public Panel2(Board board) {
        super(board);
    }

    public Panel2(java.awt.Component component) {
        super(component);
    }

    public Panel2() {
        super();
    }

    public Panel2(Graphics2 graphics2, Graphics2 graphics22) {
        super(graphics2, graphics22);
    }

    public Panel2(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public Panel2(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public Panel2(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public Panel2(String s) {
        super(s);
    }

    public Panel2(ScrollBar scrollBar) {
        super(scrollBar);
    }

    public Panel2(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Panel2(Board board, String s) {
        super(board, s);
    }

    public Panel2(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public Panel2(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public Panel2(Board board, Rect rect) {
        super(board, rect);
    }

    public Panel2(Board board, Point point) {
        super(board, point);
    }

    /** A panel belongs to the applet it is shown in. */
    @Override
    public MApplet getOwner() {
        return getApplet();
    }
}
