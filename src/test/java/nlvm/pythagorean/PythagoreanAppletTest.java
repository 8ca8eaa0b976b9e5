package nlvm.pythagorean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.board.PolygonShape;
import matti.geom.Polygon;
import matti.gui.Canvas2;

/** Pythagorean Theorem (set 98): pieces dragged into the white regions, turned, reset; the second puzzle. */
@Timeout(120)
class PythagoreanAppletTest {

    static PuzzleCanvas view(PythagoreanApplet a) throws Exception {
        return AppletRig.get(a, "puzzleView");
    }

    static void click(PythagoreanApplet a, String button) throws Exception {
        Canvas2 w = AppletRig.get(a, button);
        Point p = AppletRig.inApplet(w, w.getWidth() / 2, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    /** The piece on top of the stack of that name. */
    static PolygonShape top(PuzzleCanvas v, String name) throws Exception {
        PolygonShape[] pieces = AppletRig.get(v, name);
        return pieces[pieces.length - 1];
    }

    static boolean sharesACorner(Polygon piece, Polygon target) {
        for (int i = 0; i < piece.count; i++) {
            for (int j = 0; j < target.count; j++) {
                if (piece.points[i].distance(target.points[j]) < 1e-6) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void aPieceDroppedInTheRegionSnapsToACornerOfIt() throws Exception {
        PythagoreanApplet a = AppletRig.open(98);
        PuzzleCanvas v = view(a);
        PolygonShape piece = top(v, "leftPieces");
        Polygon target = AppletRig.get(v, "leftTarget");
        // Dropped so that its first corner lands a few pixels off the region's first corner.
        Point from = AppletRig.inApplet(v, piece.getCenter());
        Point corner = AppletRig.inApplet(v, piece.getPolygon().points[0]);
        Point to = AppletRig.inApplet(v, target.points[0]);
        AppletRig.drag(a, from.x, from.y, from.x + to.x - corner.x + 4, from.y + to.y - corner.y - 3);
        assertTrue(sharesACorner(piece.getPolygon(), target));
    }

    @Test
    void aClickTurnsAHypotenusePieceAQuarter() throws Exception {
        PythagoreanApplet a = AppletRig.open(98);
        PuzzleCanvas v = view(a);
        PolygonShape piece = top(v, "rightPieces");
        matti.geom.Point c = piece.getCenter();
        matti.geom.Point corner = new matti.geom.Point(piece.getPolygon().points[1]);
        Point p = AppletRig.inApplet(v, c);
        AppletRig.click(a, p.x, p.y);
        matti.geom.Point turned = piece.getPolygon().points[1];
        assertEquals(c.x - (corner.y - c.y), turned.x, 1e-6);
        assertEquals(c.y + (corner.x - c.x), turned.y, 1e-6);
    }

    @Test
    void resetPutsThePiecesBack() throws Exception {
        PythagoreanApplet a = AppletRig.open(98);
        PuzzleCanvas v = view(a);
        PolygonShape piece = top(v, "leftPieces");
        Point from = AppletRig.inApplet(v, piece.getCenter());
        AppletRig.drag(a, from.x, from.y, from.x + 60, from.y - 60);
        click(a, "resetButton");
        PolygonShape fresh = top(v, "leftPieces");
        assertNotSame(piece, fresh);
        assertEquals(AppletRig.inApplet(v, fresh.getCenter()), from);
    }

    @Test
    void theSecondPuzzleHasSquareRegionsAndRemoveTrianglesWaitsForTheSolution() throws Exception {
        PythagoreanApplet a = AppletRig.open(98);
        click(a, "nextButton");
        assertEquals(1, (int) AppletRig.get(a, "puzzleIndex"));
        assertEquals(1, (int) AppletRig.get(view(a), "mode"));
        Canvas2 remove = AppletRig.get(a, "removeButton");
        assertTrue(remove.isVisible());
        assertFalse((boolean) AppletRig.get(remove, "enabled"));
        assertEquals(4, AppletRig.<Polygon>get(view(a), "rightTarget").count);
    }
}
