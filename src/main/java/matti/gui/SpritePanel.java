/*
 * A CoordinatePanel under another name. Each of its fourteen constructors hands its arguments
 * unchanged to the CoordinatePanel constructor with the same parameters. It declares no fields or
 * methods, so all behaviour is inherited.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class SpritePanel extends CoordinatePanel {
    public SpritePanel(MApplet mApplet) {
        super(mApplet);
    }

    public SpritePanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public SpritePanel() {
        super();
    }

    public SpritePanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * This one takes the matti.d Offset; the matti.geom.Offset overload below is a separate type.
     * A bare null second argument is therefore ambiguous and needs a cast.
     */
    public SpritePanel(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public SpritePanel(Board board) {
        super(board);
    }

    public SpritePanel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public SpritePanel(String s) {
        super(s);
    }

    public SpritePanel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public SpritePanel(Board board, String s) {
        super(board, s);
    }

    public SpritePanel(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public SpritePanel(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public SpritePanel(Board board, Rect rect) {
        super(board, rect);
    }

    public SpritePanel(Board board, Point point) {
        super(board, point);
    }
}
