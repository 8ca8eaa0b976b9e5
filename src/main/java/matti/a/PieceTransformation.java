package matti.a;

/**
 * The transformer a press on a shape of a PieceBoard starts; subclasses such as the
 * abacus bead dragger act on the points as matti.d.DoublePoint.
 */
public class PieceTransformation extends matti.board.Transformation {
    /** The shape pressed. */
    protected BoardPiece piece;

    public PieceTransformation(PieceBoard board, BoardPiece piece) {
        this.board = board;
        this.piece = piece;
    }

    public BoardPiece getPiece() {
        return piece;
    }

    public void beginTransformation(matti.geom.Point point) {
        beginTransformation(point instanceof matti.d.DoublePoint ? (matti.d.DoublePoint) point : new matti.d.DoublePoint(point.x, point.y));
    }

    public void beginTransformation(matti.d.DoublePoint point) {
        super.beginTransformation((matti.geom.Point) point);
    }
}
