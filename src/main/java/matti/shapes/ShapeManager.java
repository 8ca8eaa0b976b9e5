package matti.shapes;

import matti.board.SelectionListener;
import matti.board.Shape;

/** The selection side of a board: which shape is selected, and who hears of it. */
public interface ShapeManager {
    <T extends matti.shapes.Shape> T getSelectedShape();

    void addSelectionListener(SelectionListener listener);

    void addShape(matti.shape.Shape shape);

    Shape getGroup(Shape shape);

    Shape getShape(int n);

    int getShapeCount();

    void removeAllShapes();
}
