package matti.model;

import matti.board.PolygonShape;
import matti.d.DoubleBox;
import matti.d.DoublePoint;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.model.tool.ShapeRenderer;

/**
 * A piece board under its model name: its shapes are dragged, and turned by a
 * press near a corner; a drag tool set on it hears of each drop, and a lifted shape casts a shadow.
 */
public class Board extends matti.a.PieceBoard {
    protected boolean shadowsEnabled;
    protected ShapeRenderer shadowRenderer;

    public Board(MApplet applet) {
        super(applet);
        rotationEnabled = true;
    }

    public Board(Canvas2 parent) {
        super(parent);
        rotationEnabled = true;
    }

    /** The world region on view. */
    public DoubleBox getViewRegion() {
        return new DoubleBox(new DoublePoint(getXMin(), getYMin()), new DoublePoint(getXMax(), getYMax()));
    }

    public void setShadowRenderer(ShapeRenderer shapeRenderer) {
        shadowRenderer = shapeRenderer;
    }

    public void setShadowsEnabled(boolean flag) {
        shadowsEnabled = flag;
    }

    /** The view is scrolled back by the pixel offset k (getScrollPos gives the scroll position). */
    public void scrollBack(DoublePoint k) {
        scrollPosition = new matti.geom.IntPoint((int) Math.round(-k.beu), (int) Math.round(-k.bev));
    }

    /** The drag tool hears of the drop before the board's listeners. */
    protected void fireEndTransformation(matti.board.Shape shape) {
        if (dragTool != null) {
            dragTool.endTransformation(shape);
        }
        super.fireEndTransformation(shape);
    }

    /** A press off every shape leaves nothing selected. */
    public void mousePressed(matti.geom.Point point) {
        super.mousePressed(point);
        if (pressedShape == null && transformation == null) {
            selectShape(null);
        }
    }

    /** The shape being dragged casts its shadow under what the board draws. */
    protected void draw(matti.gui.Graphics2 g) {
        if (shadowsEnabled && shadowRenderer != null && transformation != null) {
            shadowRenderer.draw(g, transformation.getShape());
        }
        super.draw(g);
    }
}
