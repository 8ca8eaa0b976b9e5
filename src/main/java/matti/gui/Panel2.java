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

    public Panel2() {
        super();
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

    /** The bar at the bottom edge of a canvas whose content is wider than its frame. */
    protected ScrollBar horizontalBar;

    /**
     * Whether the canvas scrolls across too: a panel does; a ScrollPanel (and the scenes built on it)
     * sizes its content to its own frame across, save a board (see Board.scrollLeft).
     */
    protected boolean scrollsAcross() {
        return true;
    }

    /** A panel also scrolls across when its content is wider than its frame. */
    public void setContentSize(int n, int n2) {
        super.setContentSize(n, n2);
        if (n > width && scrollsAcross()) {
            addBarAcross();
        }
        if (horizontalBar != null) {
            if (!children.contains(horizontalBar)) {
                add(horizontalBar);
            }
            int h = ScrollBar.getDefaultWidth();
            horizontalBar.setBounds(scrollX, scrollY + height - h, width, h);
            horizontalBar.setRange((double) Math.max(0, n - width), width);
            horizontalBar.setVisible(n > width);
        }
        scrollAcross(scrolledAcross());
    }

    /** Gives a shown panel its bar across (once). */
    private void addBarAcross() {
        if (horizontalBar == null && width > 0) {
            horizontalBar = new ScrollBar(this);
            horizontalBar.horizontal = true;
            horizontalBar.addListener(this);
        }
    }

    /**
     * The canvas the frame shows grows (or shrinks) to n by n2, a bar across coming once it is
     * wider than the frame (a row that grows to the right, a log); the view moves to its far end,
     * where the newest entry is.
     */
    public void setCanvasSize(int n, int n2) {
        if (n > width) {
            addBarAcross();
        }
        setContentSize(n, n2);
        scrollToEnd();
    }

    /** Scrolls the view so that its middle shows the content point (say the middle of a wide drawing). */
    public void scrollTo(matti.geom.Offset offset) {
        scrollTo(new matti.geom.ScreenPoint(0, offset.y - height / 2));
        scrollAcross(offset.x - width / 2);
    }

    /** How far the content is scrolled across (a board keeps its own, see Board.scrollLeft). */
    protected int scrolledAcross() {
        return scrollX;
    }

    /**
     * Scrolls the content so that its point x shows at the frame's left (kept within the content);
     * a canvas without a bar across stays at its left edge.
     */
    public void scrollAcross(int x) {
        if (horizontalBar == null) {
            return;
        }
        scrollX = Math.max(0, Math.min(contentWidth - width, x));
        horizontalBar.x = scrollX;
        horizontalBar.setValue((double) scrollX);
        if (verticalBar != null) {
            verticalBar.x = scrollX + width - verticalBar.width;
        }
        repaint();
    }

    /** Scrolls to the bottom right of the content. */
    public void scrollToEnd() {
        super.scrollToEnd();
        scrollAcross(contentWidth);
    }

    /** Scrolls just far enough, down and across, that the content rectangle (a matti.geom.Rect) shows. */
    public void scrollTo(Object o) {
        super.scrollTo(o);
        if (o instanceof matti.geom.Rect) {
            matti.geom.Rect r = (matti.geom.Rect) o;
            if (r.x < scrollX) {
                scrollAcross(r.x);
            } else if (r.x + r.width > scrollX + width) {
                scrollAcross(r.x + r.width - width);
            }
        }
    }

    /** The percent the user gave for the problem shown: it is checked as the answer (checkAnswer). */
    public void checkPercent(int n) {
        checkAnswer(n);
    }

    /** Checks the user's answer to the problem shown; a panel that sets problems overrides it. */
    public void checkAnswer(int value) {
    }

    /** A new problem asks for the percent n: its target is shown (showTarget). */
    public void newProblem(int n) {
        showTarget(n);
    }

    /** Shows the target of a new problem; a panel that sets problems overrides it. */
    public void showTarget(int value) {
    }
}
