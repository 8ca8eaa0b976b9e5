package matti.shape;

import matti.board.ShapeListener;
import matti.board.TransformationListener;

/** A board whose running transformation can be stopped. */
public interface ShapeArea {
    void stopTransformation();

    void addShapeListener(ShapeListener shapeListener);

    void addTransformationListener(TransformationListener transformationListener);

    void setTransformable(boolean flag);
}
