package matti.gui;

import matti.board.Board;
import matti.d.PixelPos;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class g extends SpritePanel {
    public int lastSelectedIndex;

    public g(Canvas2 canvas2) {
        super(canvas2);
    }

    public g(MApplet mApplet) {
        super(mApplet);
    }

    public g() {
        super();
    }

    public g(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public g(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public g(Board board) {
        super(board);
    }

    public g(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public g(String s) {
        super(s);
    }

    public g(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public g(Board board, String s) {
        super(board, s);
    }

    public g(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public g(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public g(Board board, Rect rect) {
        super(board, rect);
    }

    public g(Board board, Point point) {
        super(board, point);
    }

    public void setLayoutBounds(int x, int y, int w, int h) {
        setBounds(x, y, w, h);
    }

    public void revalidate() {
        repaint();
    }

    /** The colour the widget shows when nothing marks it: its background. */
    public PaletteColor getDefaultColor() {
        return getBackgroundColor();
    }

    public matti.d.PixelBox getBoundsBox() {
        return new matti.d.PixelBox(x, y, width, height);
    }

    /** The widget's place in its parent; under a parent of another kind, where getParentPanel() stops, its place in the applet. */
    public PixelPos getPlace() {
        if (parent != null && !(parent instanceof g)) {
            matti.geom.IntRectangle r = getScreenBounds();
            return new PixelPos(r.x, r.y);
        }
        return new PixelPos(x, y);
    }

    public g getParentPanel() {
        // The parent as a container of this kind; null at the top or under another kind of parent.
        return parent instanceof g ? (g) parent : null;
    }

    public void setPlace(PixelPos e) {
        setBounds(e.x, e.y, width, height);
    }

    /** Resizes the widget's frame (setSize of a scrolling panel sizes its content instead). */
    public void setFrameSize(int n, int n2) {
        setBounds(x, y, n, n2);
    }

    /** This widget family's drawing hook: it draws with the PaintGraphics pencil; by default the children. */
    protected void draw(PaintGraphics k) {
        super.draw(k);
    }

    protected void draw(Graphics2 g) {
        draw(g instanceof PaintGraphics ? (PaintGraphics) g : new PaintGraphics(g));
    }
}
