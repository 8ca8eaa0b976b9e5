package matti.gui;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rect;
import matti.geom.Size;

public class j extends p {
    public j(MApplet mApplet) {
        super(mApplet);
    }

    public j(Canvas2 canvas2) {
        super(canvas2);
    }

    public j() {
        super();
    }

    public j(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public j(Board board, matti.d.Offset offset) {
        super(board, offset);
    }

    public j(Board board) {
        super(board);
    }

    public j(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public j(String s) {
        super(s);
    }

    public j(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public j(Board board, String s) {
        super(board, s);
    }

    public j(Board board, matti.geom.Offset offset) {
        super(board, offset);
    }

    public j(Canvas2 canvas2, Size size) {
        super(canvas2, size);
    }

    public j(Board board, Rect rect) {
        super(board, rect);
    }

    public j(Board board, Point point) {
        super(board, point);
    }

    /** This widget family's drawing hook: it draws with the PaintGraphics pencil; by default the children. */
    public void draw(PaintGraphics k) {
        super.draw(k);
    }

    protected void draw(Graphics2 g) {
        draw((Painter) (g instanceof PaintGraphics ? (PaintGraphics) g : new PaintGraphics(g)));
    }

    /** The Painter form of the drawing hook (a PaintGraphics is a Painter); by default the PaintGraphics form. */
    protected void draw(Painter painter) {
        draw(painter instanceof PaintGraphics ? (PaintGraphics) painter : new PaintGraphics(painter));
    }
}
