/*
 * Pane subclass whose constructors mirror the superclass's set, each forwarding its arguments as
 * given to the Pane constructor with the same parameter list and adding no state or behavior.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class ModelPanel extends Pane {
    public ModelPanel(MApplet mApplet) {
        super(mApplet);
    }

    public ModelPanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public ModelPanel(Board board) {
        super(board);
    }

    public ModelPanel() {
        super();
    }

    public ModelPanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * This overload and the later one taking matti.geom.Offset are told apart only by the
     * argument's static type; passing null with a Board matches several overloads, so the caller
     * must cast to pick one.
     */
    public ModelPanel(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public ModelPanel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public ModelPanel(String s) {
        super(s);
    }

    public ModelPanel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public ModelPanel(Board board, String s) {
        super(board, s);
    }

    public ModelPanel(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public ModelPanel(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public ModelPanel(Board board, Rect rect) {
        super(board, rect);
    }

    public ModelPanel(Board board, Point point) {
        super(board, point);
    }
}
