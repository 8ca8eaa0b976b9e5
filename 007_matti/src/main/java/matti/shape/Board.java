package matti.shape;

import matti.geom.Box;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.MApplet;

public class Board extends matti.board.Board {
    public Board(MApplet applet) {
        super(applet);
    }

    public Board(Canvas2 parent) {
        super(parent);
    }

    public void clearPieces() {
        removeAllShapes();
    }

    public Box toScreenBox(Rectangle rectangle) {
        matti.geom.IntBox box = toScreenRect(rectangle);
        return new Box(new matti.geom.IntPoint(box.x, box.y), new matti.geom.IntPoint(box.x + box.width, box.y + box.height));
    }

    /** The drag a press on a piece starts; a plain shape board drags none. */
    protected DragOperation beginDrag(Shape shape, matti.geom.Point point) {
        return null;
    }

    protected matti.board.Transformation createItemTransformation(Canvas2 item, matti.geom.Point point) {
        return item instanceof Shape ? beginDrag((Shape) item, point) : null;
    }

    public void setListener(TransformListener listener) {
        transformationListeners.removeAllElements();
        transformationListeners.addElement(listener);
    }
}
