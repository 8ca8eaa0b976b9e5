package matti.model;

import matti.geom.Point;
import matti.geom.Rectangle;

/**
 * A board polygon by its model name (the domino blocks'). moveTo through this type (Tray.placeBelow, DominoGame's
 * drops) puts the centre at the point, as every board shape's moveTo does; moveTo through the board type
 * (DominoGame.checkMissedPieces and MatchArea, which step a block from its box's corner) places that corner.
 */
public class PolygonShape extends matti.board.PolygonShape {
    public PolygonShape(matti.board.Board board) {
        super(board);
    }

    /** Moves the shape so that the lower-left corner of its bounding box is at the point. */
    public void moveTo(Object o) {
        Point corner = (Point) o;
        Rectangle box = getPolygon().getBounds();
        Point center = getCenter();
        applyTransform(new Point(corner.x + center.x - box.x, corner.y + center.y - box.y));
    }

    /** Moves the shape so that its centre is at the point. */
    public void moveTo(Point point) {
        super.moveTo(point);
    }
}
