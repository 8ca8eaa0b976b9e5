package matti.a;

/**
 * The transformer a press on a shape of an obfuscated board (m) starts; subclasses such as the
 * abacus bead dragger act on the points as matti.d.DoublePoint.
 */
public class l extends matti.board.Transformation {
    /** The shape pressed. */
    protected f piece;

    public l(m m, f f) {
        this.board = m;
        this.piece = f;
    }

    public f a() {
        return piece;
    }

    public void beginTransformation(matti.geom.Point point) {
        beginTransformation(point instanceof matti.d.DoublePoint ? (matti.d.DoublePoint) point : new matti.d.DoublePoint(point.x, point.y));
    }

    public void beginTransformation(matti.d.DoublePoint point) {
        super.beginTransformation((matti.geom.Point) point);
    }
}
