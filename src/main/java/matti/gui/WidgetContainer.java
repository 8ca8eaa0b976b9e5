/*
 * A VisualComponent under another type. Fourteen constructors hand their arguments unchanged to
 * VisualComponent, and nothing else is declared. Its drawing therefore goes through
 * draw(DrawContext), as VisualComponent arranges.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class WidgetContainer extends VisualComponent {
    public WidgetContainer(MApplet mApplet) {
        super(mApplet);
    }

    public WidgetContainer(Canvas2 canvas2) {
        super(canvas2);
    }

    public WidgetContainer(Board board) {
        super(board);
    }

    public WidgetContainer() {
        super();
    }

    public WidgetContainer(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    /**
     * With one overload for each of the two Offset types, a bare null second argument does not
     * compile without a cast.
     */
    public WidgetContainer(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public WidgetContainer(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public WidgetContainer(String s) {
        super(s);
    }

    public WidgetContainer(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public WidgetContainer(Board board, String s) {
        super(board, s);
    }

    public WidgetContainer(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public WidgetContainer(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public WidgetContainer(Board board, Rect rect) {
        super(board, rect);
    }

    public WidgetContainer(Board board, Point point) {
        super(board, point);
    }
}
