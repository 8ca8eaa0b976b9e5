package matti.scene;

/** A board polygon placed by its centre. */
public class PolygonShape extends matti.board.PolygonShape implements matti.a.Element {
    public PolygonShape(matti.board.Board board) {
        super(board);
    }

    /** The board that holds the shape. */
    public matti.board.Board getOwner() {
        return getBoard();
    }

    /** Puts the centre of the shape at the point, or at the middle of the rectangle. */
    public void moveTo(Object o) {
        applyTransform(o instanceof matti.geom.Rectangle ? ((matti.geom.Rectangle) o).getCenter() : (matti.geom.Point) o);
    }
}
