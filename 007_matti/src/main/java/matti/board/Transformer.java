package matti.board;

public class Transformer extends matti.board.Transformation {
    protected matti.board.transform.Transformation transformation;

    public matti.geom.Point getTransformIndex() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTransformation(matti.board.transform.Transformation transformation) {
        this.transformation = transformation;
    }

    public Board getOwner() {
        return board;
    }

    public Transformer(Board board, Shape shape) {
        super(board, shape);
    }
}
