package matti.board;

import matti.geom.Point;

public class Transformer extends matti.board.Transformation {
    protected matti.board.transform.Transformation transformation;

    public int getTransformIndex() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTransformation(matti.board.transform.Transformation transformation) {
        this.transformation = transformation;
    }

    public Point getPoint() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Board getOwner() {
        return board;
    }

    public Transformer(Board board, Shape shape) {
        super(board, shape);
    }
}
