package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class p extends g {
    protected String title;

    protected String statusText;

    protected Color stepColor;

    public p(Canvas2 canvas2) {
        super(canvas2);
    }

    public p(MApplet mApplet) {
        super(mApplet);
    }

    public p() {
        super();
    }

    public p(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public p(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public p(Board board) {
        super(board);
    }

    public p(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public p(String s) {
        super(s);
    }

    public p(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public p(Board board, String s) {
        super(board, s);
    }

    public p(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public p(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public p(Board board, Rect rect) {
        super(board, rect);
    }

    public p(Board board, Point point) {
        super(board, point);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /** Acts as a click on the panel (see onClicked). */
    public void onMouseClicked(Object o) {
        onClicked(o instanceof matti.d.DoublePoint ? (matti.d.DoublePoint) o : null);
    }

    public int getBoxHeight() {
        return height;
    }

    public int getBoxWidth() {
        return width;
    }

    /** The background of what holds the widget (its own without a holder): how it looks when not lit. */
    public PaletteColor getBaseBackground() {
        return parent != null ? parent.getBackgroundColor() : getBackgroundColor();
    }

    /** The panel that holds this step. */
    @SuppressWarnings("unchecked")
    public <T extends Canvas2> T getSolverPanel() {
        return (T) parent;
    }

    // This family's pointer hooks, onPressed, onReleased and onClicked, take the point as a matti.d.DoublePoint.
    // Unless a widget writes them, the event goes on to its holder.

    public void mousePressed(matti.geom.Point point) {
        onPressed(new matti.d.DoublePoint(point.x, point.y));
    }

    public void mouseReleased(matti.geom.Point point) {
        onReleased(new matti.d.DoublePoint(point.x, point.y));
    }

    public void mouseClicked(matti.geom.Point point) {
        onClicked(point == null ? null : new matti.d.DoublePoint(point.x, point.y));
    }

    public void onPressed(matti.d.DoublePoint k) {
        super.mousePressed(k);
    }

    public void onReleased(matti.d.DoublePoint k) {
        super.mouseReleased(k);
    }

    public void onClicked(matti.d.DoublePoint k) {
        if (k != null) {
            super.mouseClicked(k);
        }
    }

    public void setStepColor(Color stepColor) {
        this.stepColor = stepColor;
    }

    /**
     * A step that grows once laid out (its list opens down over the steps below it) comes in front of the
     * widgets laid after it, so what it shows is seen and clicked.
     */
    public void setBounds(int x, int y, int w, int h) {
        boolean grows = height > 0 && h > height;
        super.setBounds(x, y, w, h);
        if (grows && parent != null && parent.children.removeElement(this)) {
            parent.children.addElement(this);
        }
    }
}
