package matti.shapes;

import matti.board.Transformation;
import matti.geom.Vector2;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.world.Transformable;

public class ShapeCanvas extends matti.board.Board {
    protected boolean dragging;

    public ShapeCanvas(MApplet applet) {
        super(applet);
    }

    public ShapeCanvas(Canvas2 parent) {
        super(parent);
    }

    public void addPointerListener(PointerListener listener) {
        if (!pointerListeners.contains(listener)) {
            pointerListeners.addElement(listener);
        }
    }

    public void addTransformListener(TransformationListener listener) {
        if (!transformationListeners.contains(listener)) {
            transformationListeners.addElement(listener);
        }
    }

    /** The drag under way, or the one that just ended (its end is told after the board lets it go). */
    public Drag getDrag() {
        return transformation instanceof Drag ? (Drag) transformation : lastDrag;
    }

    protected Drag lastDrag;

    /** A press on a movable widget shape starts the drag createDrag makes for it. */
    protected Transformation createItemTransformation(Canvas2 item, matti.geom.Point point) {
        if (item instanceof Movable && ((Movable) item).isMovable()) {
            Dragger drag = createDrag((Shape) item, point);
            lastDrag = drag instanceof Drag ? (Drag) drag : null;
            return drag;
        }
        return null;
    }

    /** The drag that moves a shape: a plain Drag unless the canvas makes its own. */
    protected Dragger createDrag(Shape shape, matti.geom.Point grabPoint) {
        return new Drag(this, (matti.gui.Widget) shape);
    }

    public void setDragging(boolean flag) {
        dragging = flag;
    }

    public void addTransformationListener(matti.world.TransformationListener listener) {
        if (!transformationListeners.contains(listener)) {
            transformationListeners.addElement(listener);
        }
    }

    /** The widgets put on the canvas with addItem (labels over the shapes). */
    protected java.util.Vector items = new java.util.Vector();

    public void addItem(Canvas2 canvas2) {
        items.addElement(canvas2);
        super.addItem(canvas2);
    }

    /** Takes away the widgets put on with addItem; other children stay. */
    public void removeItems() {
        for (int i = 0; i < items.size(); i++) {
            removeItem((Canvas2) items.elementAt(i));
        }
        items.removeAllElements();
    }

    /** A press on a shape starts the transformation updateDraggable gives for it. */
    protected matti.board.Transformation createTransformation(matti.board.Shape shape, matti.geom.Point point) {
        return updateDraggable(shape, new Vector2(point.x, point.y));
    }

    /**
     * The transformation for a shape pressed at a world point: it is dragged, and with its toggle
     * made active (canvases say which shapes turn) a click without a move turns it a quarter.
     */
    protected Transformation updateDraggable(Transformable transformable, Vector2 vector2) {
        return new ToggleTransformation(this, (matti.board.Shape) transformable);
    }

    /** A drop the canvas takes: the shape stays where it was let go, drawn over the others. */
    public void acceptShape(Shape shape) {
        shapes.removeElement(shape);
        shapes.addElement(shape);
        repaint();
    }
}
