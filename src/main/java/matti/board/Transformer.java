package matti.board;

/**
 * The transformation a press on a shape starts. A transformation set on it (a group) moves the
 * shapes in its place, begun and ended with it.
 */
public class Transformer extends matti.board.Transformation {
    protected matti.board.transform.Transformation transformation;

    /** Where the press was: the point a transformation set later begins from. */
    public matti.geom.Point getTransformIndex() {
        return startPoint;
    }

    public void setTransformation(matti.board.transform.Transformation transformation) {
        this.transformation = transformation;
    }

    public Board getOwner() {
        return board;
    }

    public void beginTransformation(matti.geom.Point point) {
        super.beginTransformation(point);
        if (transformation != null) {
            transformation.beginTransformation(point);
            for (int i = 0; i < transformation.size(); i++) {
                transformation.get(i).homePosition = transformation.get(i).getPosition();
            }
        }
    }

    public void transform(matti.geom.Point point) {
        if (transformation == null) {
            super.transform(point);
            return;
        }
        lastPoint = point;
        transformation.transform(point);
    }

    public void endTransformation(matti.geom.Point point) {
        super.endTransformation(point);
        if (transformation != null) {
            transformation.endTransformation(point);
        }
    }

    public Transformer(Board board, Shape shape) {
        super(board, shape);
    }
}
