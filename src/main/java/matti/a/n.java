package matti.a;

import matti.gui.Canvas2;
import matti.gui.MApplet;

public class n extends matti.board.Board {
    public n(MApplet applet) {
        super(applet);
    }

    public n(Canvas2 parent) {
        super(parent);
    }

    /** The group the shape belongs to, or null. */
    public f findGroup(f f) {
        return getGroupOf((matti.board.Shape) f);
    }

    /** The listener hears of each shape selected and deselected. */
    public void addPieceSelectionListener(g listener) {
        if (!selectionListeners.contains(listener)) {
            selectionListeners.addElement(listener);
        }
    }

    /** Tells the g listeners of the shape deselected, then of the one selected. */
    public void selectShape(matti.shape.Shape shape) {
        matti.shape.Shape old = selectedShape;
        super.selectShape(shape);
        if (old == shape) {
            return;
        }
        for (int i = 0; i < selectionListeners.size(); i++) {
            if (selectionListeners.elementAt(i) instanceof g) {
                g listener = (g) selectionListeners.elementAt(i);
                if (old instanceof f) {
                    listener.pieceDeselected((f) old);
                }
                if (shape instanceof f) {
                    listener.pieceSelected((f) shape);
                }
            }
        }
    }

    /** Takes the shape off the board; a group goes with its members. */
    public void deleteShape(f f) {
        if (f instanceof matti.shape.group.ShapeGroup) {
            for (java.util.Enumeration e = ((matti.shape.group.ShapeGroup) f).members(); e.hasMoreElements();) {
                removeShape((matti.shape.Shape) e.nextElement());
            }
        }
        removeShape(f);
        repaint();
    }
}
