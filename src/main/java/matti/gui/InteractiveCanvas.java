package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class InteractiveCanvas extends Dialog2 {
    public InteractiveCanvas(MApplet mApplet) {
        super(mApplet);
    }

    public InteractiveCanvas(Canvas2 canvas2) {
        super(canvas2);
    }

    public InteractiveCanvas() {
        super();
    }

    public InteractiveCanvas(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public InteractiveCanvas(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public InteractiveCanvas(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public InteractiveCanvas(String s) {
        super(s);
    }

    public InteractiveCanvas(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public InteractiveCanvas(Board board, String s) {
        super(board, s);
    }

    public InteractiveCanvas(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public InteractiveCanvas(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public InteractiveCanvas(Board board, Rect rect) {
        super(board, rect);
    }

    public InteractiveCanvas(Board board, Point point) {
        super(board, point);
    }

    public InteractiveCanvas(Board board) {
        super(board);
    }

    // While cell toggling is on (setCellToggling), clicks and drags are also told in the cell
    // canvas's event form, MouseEvent2, at the pointer's pixel in the canvas; then they go on as
    // for any widget.

    public void mouseClicked(matti.geom.PointerEvent event) {
        if (cellToggling) {
            mouseClicked(toEvent2(event));
        }
        super.mouseClicked(event);
    }

    public void mouseDragged(matti.geom.PointerEvent event) {
        if (cellToggling) {
            mouseDragged(toEvent2(event));
        }
        super.mouseDragged(event);
    }

    /** A click at a pixel of the canvas while cell toggling is on. */
    public void mouseClicked(matti.core.MouseEvent2 event) {
    }

    /** A drag reaching a pixel of the canvas while cell toggling is on. */
    public void mouseDragged(matti.core.MouseEvent2 event) {
    }

    private static matti.core.MouseEvent2 toEvent2(matti.geom.PointerEvent event) {
        matti.core.MouseEvent2 e = new matti.core.MouseEvent2();
        e.x = event.x;
        e.y = event.y;
        return e;
    }
}
