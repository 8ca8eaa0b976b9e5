package matti.gui;

import matti.board.Board;
import matti.d.e;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;
import matti.gui.scroll.ScrollBar;

public class n extends SpritePanel {
    public d_2 listFont;

    public int textY;

    public int itemList;

    public int visibleRows;

    public int topIndex;

    public int rowHeight;

    public boolean hasScrollbar;

    public int scrollbarWidth;

    public int lastSelectedIndex;

    public int pC;

    public int pA;

    public n(Canvas2 canvas2) {
        super(canvas2);
    }

    public n(MApplet mApplet) {
        super(mApplet);
    }

    public n() {
        super();
    }

    public n(Graphics2 graphics2, Graphics2 graphics22) {
        super(graphics2, graphics22);
    }

    public n(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public n(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public n(Board board) {
        super(board);
    }

    public n(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public n(String s) {
        super(s);
    }

    public n(ScrollBar scrollBar) {
        super(scrollBar);
    }

    public n(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public n(Board board, String s) {
        super(board, s);
    }

    public n(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public n(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public n(Board board, Rect rect) {
        super(board, rect);
    }

    public n(Board board, Point point) {
        super(board, point);
    }

    public void setLayoutBounds(int x, int y, int w, int h) {
        setBounds(x, y, w, h);
    }

    public void revalidate() {
        repaint();
    }

    public c_2 getDefaultColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public b_2 gg() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean gx() {
        return isSetUp();
    }

    public void drawScrollButton(Graphics2 graphics2, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean gi() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object ga() {
        throw new UnsupportedOperationException("not written yet");
    }

    public e gq() {
        throw new UnsupportedOperationException("not written yet");
    }

    public g gd() {
        // The parent as a container of this kind; null at the top or under another kind of parent.
        return parent instanceof g ? (g) parent : null;
    }

    public k gB() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void V(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void B(e e) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void V(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void long_(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
