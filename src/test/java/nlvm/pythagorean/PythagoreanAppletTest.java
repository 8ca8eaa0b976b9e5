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
        AppletRig.click(a, AppletRig.get(a, button));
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
        // Each region's sides read "a+b" whole, though each label is placed in a letter's 10 px.
        int whole = java.awt.Toolkit.getDefaultToolkit().getFontMetrics(new java.awt.Font("SansSerif", 1, 14)).stringWidth("a+b"), n = 0;
        for (Object o : AppletRig.<java.util.Vector<?>>get(view(a), "items")) {
            matti.gui.items.TextItem label = (matti.gui.items.TextItem) o;
            if (label.getText().equals("a+b")) {
                assertTrue(label.getWidth() >= whole);
                n++;
            }
        }
        assertEquals(4, n);
    }

    /** Drags the piece so that its centre lands on (x, y). */
    static void place(PythagoreanApplet a, PuzzleCanvas v, PolygonShape piece, double x, double y) throws Exception {
        Point from = AppletRig.inApplet(v, piece.getCenter()), to = AppletRig.inApplet(v, new matti.geom.Point(x, y));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
    }

    @Test
    void removeTrianglesLeavesTheSquaresOfTheSolvedSecondPuzzle() throws Exception {
        PythagoreanApplet a = AppletRig.open(98);
        click(a, "nextButton");
        PuzzleCanvas v = view(a);
        PolygonShape[] left = AppletRig.get(v, "leftPieces"), right = AppletRig.get(v, "rightPieces");
        matti.geom.Rectangle l = AppletRig.<Polygon>get(v, "leftTarget").getBounds(), r = AppletRig.<Polygon>get(v, "rightTarget").getBounds();
        // Each piece's centre inside its 10 by 10 region and outside the other pieces; a leg piece's centre is (7/3, 1) from its right angle.
        place(a, v, AppletRig.get(v, "shortPiece"), r.x + 8.5, r.y + 8.5);
        place(a, v, AppletRig.get(v, "longPiece"), r.x + 3.5, r.y + 3.5);
        place(a, v, AppletRig.get(v, "hypotenusePiece"), l.x + 5, l.y + 5);
        double[][] corners = {{l.x, l.y, r.x + 7, r.y}, {l.x + 3, l.y, r.x + 7, r.y + 2.5}, {l.x + 6, l.y, r.x + 7, r.y + 5}, {l.x, l.y + 8, r.x, r.y + 7}};
        Canvas2 remove = AppletRig.get(a, "removeButton");
        for (int i = 3; i >= 0; i--) {
            assertFalse((boolean) AppletRig.get(remove, "enabled"));
            place(a, v, right[i], corners[i][2] + 7 / 3.0, corners[i][3] + 1);
            place(a, v, left[i], corners[i][0] + 7 / 3.0, corners[i][1] + 1);
        }
        assertTrue((boolean) AppletRig.get(remove, "enabled"));
        click(a, "removeButton");
        assertEquals(3, v.getShapeCount());
        assertEquals("Good job!", AppletRig.get(AppletRig.get(v, "messageLabel"), "text"));
        assertFalse((boolean) AppletRig.get(remove, "enabled"));
    }

    @Test
    void theFirstPuzzleIsSolvedWithEachPieceInItsRegion() throws Exception {
        PythagoreanApplet a = AppletRig.open(98);
        PuzzleCanvas v = view(a);
        PolygonShape[] left = AppletRig.get(v, "leftPieces"), right = AppletRig.get(v, "rightPieces");
        PolygonShape leftSquare = (PolygonShape) v.getShape(8), rightSquare = (PolygonShape) v.getShape(9);
        matti.geom.Rectangle l = AppletRig.<Polygon>get(v, "leftTarget").getBounds();
        double c = l.width, bx = (c + 49 / c) / 3, by = 7 / c;
        // The pieces fill no region exactly (the c square's would be turned 23°, the a² + b² region's are mirror images of
        // these): a piece is in place when its centre is in its region and on no other piece. In the c square each piece's
        // centre lies where it would in the exact filling, the pieces unturned.
        double[][] inC = {{bx, by}, {c - by, bx}, {c - bx, c - by}, {by, c - bx}};
        // The a² + b² region (7 wide, 3 wide from its corner (7, 1)): two 7 by 3 rectangles of two triangles each (the
        // second turned a half), the small square over the 3 by 3 part; the centres, and the quarters turned.
        double[][] inL = {{7 + 7 / 3.0, 2, 0}, {14 - 7 / 3.0, 3, 2}, {7 + 7 / 3.0, 6, 0}, {14 - 7 / 3.0, 7, 2}};
        for (int i = 3; i >= 0; i--) {
            assertEquals("", AppletRig.get(AppletRig.get(v, "messageLabel"), "text"));
            place(a, v, left[i], l.x + inC[i][0], l.y + inC[i][1]);
            Point p = AppletRig.inApplet(v, right[i].getCenter());
            for (int k = 0; k < inL[i][2]; k++) {
                AppletRig.click(a, p.x, p.y);
            }
            place(a, v, right[i], inL[i][0], inL[i][1]);
        }
        place(a, v, leftSquare, l.x + c / 2, l.y + c / 2);
        place(a, v, rightSquare, 15.5, 2.5);
        assertEquals("Good job!", AppletRig.get(AppletRig.get(v, "messageLabel"), "text"));
    }

    /** A press a sixth of the way from the piece's corner to its centre, dragged round the centre by the angle. */
    static void turn(PythagoreanApplet a, PuzzleCanvas v, PolygonShape piece, int corner, double angle) throws Exception {
        matti.geom.Point c = piece.getCenter(), k = piece.getPolygon().points[corner];
        double x = k.x + (c.x - k.x) / 6, y = k.y + (c.y - k.y) / 6, cos = Math.cos(angle), sin = Math.sin(angle);
        Point from = AppletRig.inApplet(v, new matti.geom.Point(x, y));
        Point to = AppletRig.inApplet(v, new matti.geom.Point(c.x + (x - c.x) * cos - (y - c.y) * sin, c.y + (x - c.x) * sin + (y - c.y) * cos));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
    }

    @Test
    void theCSquareTurnsFreelyToFitTheSecondPuzzleAndATriangleByQuarters() throws Exception {
        PythagoreanApplet a = AppletRig.open(98);
        click(a, "nextButton");
        PuzzleCanvas v = view(a);
        PolygonShape square = AppletRig.get(v, "hypotenusePiece");
        matti.geom.Rectangle l = AppletRig.<Polygon>get(v, "leftTarget").getBounds();
        // Turned by atan(3/7) and centred in the a+b square, its corners lie on the square's sides, 3 from a corner.
        turn(a, v, square, 2, Math.atan2(3, 7));
        place(a, v, square, l.x + 5, l.y + 5);
        double[][] onSides = {{3, 0}, {10, 3}, {7, 10}, {0, 7}};
        for (matti.geom.Point k : square.getPolygon().points) {
            double nearest = 99;
            for (double[] q : onSides) {
                nearest = Math.min(nearest, k.distance(new matti.geom.Point(l.x + q[0], l.y + q[1])));
            }
            assertTrue(nearest < 0.15, "corner " + k.x + ", " + k.y + " is " + nearest + " off a side's point");
        }
        // A leg triangle turned 60 degrees by its corner goes a quarter turn.
        PolygonShape leg = top(v, "leftPieces");
        matti.geom.Point c = leg.getCenter(), k = new matti.geom.Point(leg.getPolygon().points[1]);
        turn(a, v, leg, 1, Math.PI / 3);
        matti.geom.Point turned = leg.getPolygon().points[1];
        assertEquals(c.x - (k.y - c.y), turned.x, 1e-6);
        assertEquals(c.y + (k.x - c.x), turned.y, 1e-6);
    }
}
