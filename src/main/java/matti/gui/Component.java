/*
 * A widget class built on ToolBar. Its constructors pass each argument set on unchanged. Its two
 * draw overloads bridge the Graphics and Graphics2 drawing paths, so painting can arrive through
 * either kind of context.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class Component extends ToolBar {
    public Component(Canvas2 canvas2) {
        super(canvas2);
    }

    public Component(MApplet mApplet) {
        super(mApplet);
    }

    public Component(Board board) {
        super(board);
    }

    public Component() {
        super();
    }

    public Component(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public Component(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public Component(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public Component(String s) {
        super(s);
    }

    public Component(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Component(Board board, String s) {
        super(board, s);
    }

    public Component(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public Component(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public Component(Board board, Rect rect) {
        super(board, rect);
    }

    public Component(Board board, Point point) {
        super(board, point);
    }

    /** This widget family's drawing hook: it draws with a Graphics pencil; by default the children. */
    protected void draw(Graphics g) {
        // The call is bound to ToolBar's draw(Graphics2), not to this class's override, so the two
        // overloads here do not call each other in a loop.
        super.draw((Graphics2) g);
    }

    protected void draw(Graphics2 g) {
        // A context that already is a Graphics passes through as it is; any other is wrapped in
        // PaintGraphics. A subclass that overrides draw(Graphics) therefore receives calls made
        // through either overload.
        draw(g instanceof Graphics ? (Graphics) g : new PaintGraphics(g));
    }
}
