package matti.a;

import matti.d.DoublePoint;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.j;

public class PieceBoard extends matti.a.GroupingBoard {
    public PieceBoard(MApplet applet) {
        super(applet);
    }

    public PieceBoard(Canvas2 parent) {
        super(parent);
    }

    /** Removes the pieces (the bead widgets added with addPieceWidget, and the shapes). */
    public void emptyBoard() {
        selectShape(null);
        removeAll();
        removeAllShapes();
    }

    public void addPieceWidget(j j) {
        // A bead (or any widget piece) joins the board's widgets and is drawn with them.
        add(j);
    }

    /** This board's drawing hook: it draws with the PaintGraphics pencil; by default what the board holds. */
    public void draw(matti.gui.PaintGraphics k) {
        super.draw(k);
    }

    /** The board draws as a board does (its shapes too); the PaintGraphics hook is reached on the way (see j). */
    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
    }

    /** The transformer a press on a piece starts. */
    protected PieceTransformation createPieceTransformation(BoardPiece piece, DoublePoint k) {
        return new PieceTransformation(this, piece);
    }

    protected matti.board.Transformation createItemTransformation(Canvas2 item, matti.geom.Point point) {
        return item instanceof BoardPiece ? createPieceTransformation((BoardPiece) item, new DoublePoint(point.x, point.y)) : null;
    }

    /** Flips the shape over, left for right about its centre (a group, all its members about the group's). */
    public void flipOver(matti.a.b.Flippable shape) {
        flip(shape, ((matti.board.Shape) shape).getPosition().x);
        repaint();
    }

    private void flip(Object shape, double axis) {
        if (shape instanceof matti.board.PolygonShape) {
            matti.geom.Polygon body = ((matti.board.PolygonShape) shape).getPolygon();
            matti.geom.Point[] points = new matti.geom.Point[body.getPointCount()];
            for (int i = 0; i < points.length; i++) {
                points[i] = new matti.geom.Point(2 * axis - body.getPoint(i).x, body.getPoint(i).y);
            }
            ((matti.board.PolygonShape) shape).setPolygon(new matti.geom.Polygon(points));
        } else if (shape instanceof matti.shape.group.ShapeGroup) {
            for (java.util.Enumeration e = ((matti.shape.group.ShapeGroup) shape).members(); e.hasMoreElements();) {
                flip(e.nextElement(), axis);
            }
        }
    }
}
