/*
 * Splits drawing into two overloads. The draw(Graphics2) entry point wraps the graphics in a
 * DrawContext and hands it to draw(DrawContext). Subclasses extend draw(DrawContext), which ends
 * in MComponent's own drawing. The fourteen constructors only forward to MComponent.
 */
package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class VisualComponent extends MComponent {
    /** A visual component draws through a draw context: draw(DrawContext), which a component adds to. */
    protected void draw(Graphics2 g) {
        // A graphics object that already is a DrawContext is passed on as it is; any other gets a
        // new DrawContext on every draw.
        draw(g instanceof DrawContext ? (DrawContext) g : new DrawContext(g));
    }

    public void draw(DrawContext g) {
        // This goes through super, so it reaches MComponent's draw instead of dispatching back to
        // draw(Graphics2) here, which would call this method again without end. An override should
        // call super.draw(g) to keep this drawing.
        super.draw((Graphics2) g);
    }

    public VisualComponent(MApplet mApplet) {
        super(mApplet);
    }

    public VisualComponent(Canvas2 canvas2) {
        super(canvas2);
    }

    public VisualComponent(Board board) {
        super(board);
    }

    public VisualComponent() {
        super();
    }

    public VisualComponent(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public VisualComponent(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public VisualComponent(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public VisualComponent(String s) {
        super(s);
    }

    public VisualComponent(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public VisualComponent(Board board, String s) {
        super(board, s);
    }

    public VisualComponent(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public VisualComponent(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public VisualComponent(Board board, Rect rect) {
        super(board, rect);
    }

    public VisualComponent(Board board, Point point) {
        super(board, point);
    }
}
