package matti.shapes;

import matti.board.Shape;
import matti.board.TransformationListener;

/** Something that holds shapes: a board, or a group shape's container. */
public interface ShapeContainer {
    void addShape(matti.shape.Shape shape);

    void add(matti.shape.Shape shape);

    void removeShape(matti.shape.Shape shape);

    void removeAllShapes();

    void update(matti.shape.Shape shape);

    void addTransformationListener(TransformationListener listener);
}
