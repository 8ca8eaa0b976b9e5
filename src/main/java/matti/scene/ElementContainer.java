/*
 * Adds no behaviour of its own: each constructor hands its arguments unchanged to the matching
 * constructor of j. An element container can be made on an applet or canvas, on a board with an
 * offset, rectangle, point or name, or from a name with four integers.
 */
package matti.scene;

import matti.d.Offset;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.j;

public class ElementContainer extends j {
    public ElementContainer(MApplet mApplet) {
        super(mApplet);
    }

    public ElementContainer(Canvas2 canvas2) {
        super(canvas2);
    }

    public ElementContainer() {
        super();
    }

    public ElementContainer(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * This constructor and the one below differ only in offset type, matti.d.Offset here and
     * matti.geom.Offset there, so a literal null needs a cast to choose one.
     */
    public ElementContainer(matti.board.Board board, Offset offset) {
        super(board, offset);
    }

    public ElementContainer(matti.board.Board board) {
        super(board);
    }

    public ElementContainer(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public ElementContainer(String s) {
        super(s);
    }

    public ElementContainer(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public ElementContainer(matti.board.Board board, String s) {
        super(board, s);
    }

    public ElementContainer(matti.board.Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public ElementContainer(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public ElementContainer(matti.board.Board board, Rect rect) {
        super(board, rect);
    }

    public ElementContainer(matti.board.Board board, Point point) {
        super(board, point);
    }
}
