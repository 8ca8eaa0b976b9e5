package nlvm.tangrams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.board.Board;
import matti.board.PolygonShape;

/** Tangrams (set 113): a piece is dragged on the board and becomes the selected one. */
@Timeout(120)
class TangramsAppletTest {

    @Test
    void aDraggedPieceMovesWithThePointerAndIsSelected() throws Exception {
        TangramsApplet a = AppletRig.open(113);
        Board b = AppletRig.get(a, "workspace");
        assertEquals(7, b.getShapeCount());
        PolygonShape piece = (PolygonShape) b.getShapeAt(0);
        matti.geom.Point c = piece.getPolygon().getCenter();
        Point from = AppletRig.inApplet(b, c), to = AppletRig.inApplet(b, new matti.geom.Point(c.x + 1, c.y + 1));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // The piece follows the pointer (snapping may nudge it by less than half a unit).
        assertEquals(c.x + 1, piece.getPolygon().getCenter().x, 0.5);
        assertEquals(c.y + 1, piece.getPolygon().getCenter().y, 0.5);
        assertSame(piece, b.getSelectedShape());
    }
}
