package matti.a;

import matti.gui.Canvas2;
import matti.gui.MApplet;

public class GroupingBoard extends matti.board.Board {
    public GroupingBoard(MApplet applet) {
        super(applet);
    }

    public GroupingBoard(Canvas2 parent) {
        super(parent);
    }

    /** The group the shape belongs to, or null. */
    public BoardPiece findGroup(BoardPiece piece) {
        return getGroupOf((matti.board.Shape) piece);
    }

    /** The listener hears of each shape selected and deselected. */
    public void addPieceSelectionListener(PieceSelectionListener listener) {
        if (!selectionListeners.contains(listener)) {
            selectionListeners.addElement(listener);
        }
    }

    /** Tells the PieceSelectionListener listeners of the shape deselected, then of the one selected. */
    public void selectShape(matti.shape.Shape shape) {
        matti.shape.Shape old = selectedShape;
        super.selectShape(shape);
        if (old == shape) {
            return;
        }
        for (int i = 0; i < selectionListeners.size(); i++) {
            if (selectionListeners.elementAt(i) instanceof PieceSelectionListener) {
                PieceSelectionListener listener = (PieceSelectionListener) selectionListeners.elementAt(i);
                if (old instanceof BoardPiece) {
                    listener.pieceDeselected((BoardPiece) old);
                }
                if (shape instanceof BoardPiece) {
                    listener.pieceSelected((BoardPiece) shape);
                }
            }
        }
    }

    /** Takes the shape off the board; a group goes with its members. */
    public void deleteShape(BoardPiece piece) {
        if (piece instanceof matti.shape.group.ShapeGroup) {
            for (java.util.Enumeration e = ((matti.shape.group.ShapeGroup) piece).members(); e.hasMoreElements();) {
                removeShape((matti.shape.Shape) e.nextElement());
            }
        }
        removeShape(piece);
        repaint();
    }
}
