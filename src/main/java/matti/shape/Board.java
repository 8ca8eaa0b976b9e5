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

    /** The widget pieces added with addPiece (kept as children), which clearPieces takes off again. */
    protected java.util.Vector widgetPieces = new java.util.Vector();

    public void addPiece(Canvas2 piece) {
        super.addPiece(piece);
        widgetPieces.addElement(piece);
    }

    /** Takes every piece off the board: the shapes and the widget pieces, not the board's other children. */
    public void clearPieces() {
        removeAllShapes();
        for (int i = 0; i < widgetPieces.size(); i++) {
            removeChild((Canvas2) widgetPieces.elementAt(i));
        }
        widgetPieces.removeAllElements();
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
