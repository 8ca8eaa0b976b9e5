/*
 * A Page that can draw content wider than its frame. setExtent records the content width and
 * repaints. preparePencil then shifts the AWT origin left, so the content's right end lines up
 * with the panel's right edge.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class DrawPanel extends Page {
    /** The width of what the panel draws; wider than the frame, the panel shows its right end. */
    protected int extentWidth;

    /** The size of what the panel draws (its frame stays). */
    public void setExtent(int n, int n2) {
        extentWidth = n;
        // Repaint so that the next preparePencil applies the new shift.
        repaint();
    }

    protected void preparePencil(Graphics2 g) {
        // Runs after the superclass setup, so the shift adds to whatever that setup left.
        super.preparePencil(g);
        // At the default extent 0, or any extent no wider than the panel, nothing shifts; a
        // context without an AWT Graphics is skipped.
        if (extentWidth > width && g.awt != null) {
            // Example: width 200 and extent 350 give translate(-150, 0), so content x 150 lands at
            // pixel 0 and content x 349 at pixel 199.
            g.awt.translate(width - extentWidth, 0);
        }
    }

    public DrawPanel(MApplet mApplet) {
        super(mApplet);
    }

    public DrawPanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public DrawPanel() {
        super();
    }

    public DrawPanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public DrawPanel(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public DrawPanel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public DrawPanel(String s) {
        super(s);
    }

    public DrawPanel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public DrawPanel(Board board, String s) {
        super(board, s);
    }

    public DrawPanel(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public DrawPanel(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public DrawPanel(Board board, Rect rect) {
        super(board, rect);
    }

    public DrawPanel(Board board, Point point) {
        super(board, point);
    }

    public DrawPanel(Board board) {
        super(board);
    }
}
