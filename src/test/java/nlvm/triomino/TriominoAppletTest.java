package nlvm.triomino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Triominoes (set 118): pieces flip and join where colours match, turn in steps, come and go, and a saved group opens again. */
@Timeout(120)
class TriominoAppletTest {

    static Point at(TriominoGame b, matti.geom.Point world) {
        return AppletRig.inApplet(b, world);
    }

    static void press(TriominoApplet a, String button) throws Exception {
        AppletRig.click(a, AppletRig.get(a, button));
    }

    /** Drags the piece by its centre so that its corner i comes near corner j of the other. */
    static void dragCornerTo(TriominoApplet a, Piece piece, int i, Piece other, int j) throws Exception {
        TriominoGame b = a.getBoard();
        matti.geom.Point c = piece.getCenter(), from = piece.getPoints()[i], to = other.getPoints()[j];
        Point p = at(b, c);
        Point q = at(b, new matti.geom.Point(c.x + to.x - from.x + 0.1, c.y + to.y - from.y));
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
    }

    static void joinFlippedSecondToFirst(TriominoApplet a, Piece first, Piece second) throws Exception {
        TriominoGame b = a.getBoard();
        Point p = at(b, second.getCenter());
        AppletRig.click(a, p.x, p.y);
        press(a, "flipButton");
        // Flipped, the second piece's corner 2 (the colour of the first's corner 2) is on its left.
        assertTrue(second.getPoints()[2].x < second.getCenter().x);
        dragCornerTo(a, second, 2, first, 2);
    }

    @Test
    void aFlippedPieceJoinsWhereColoursMatchAndAMismatchIsPushedAway() throws Exception {
        TriominoApplet a = AppletRig.open(118);
        TriominoGame b = a.getBoard();
        Piece first = (Piece) b.getShape(0), second = (Piece) b.getShape(1), third = (Piece) b.getShape(2);
        joinFlippedSecondToFirst(a, first, second);
        assertNotNull(b.getGroupOf(first));
        assertEquals(b.getGroupOf(first), b.getGroupOf(second));
        assertEquals(0, first.getPoints()[2].distance(second.getPoints()[2]), 1e-9);
        dragCornerTo(a, third, 2, first, 1);   // a corner of another colour
        assertNull(b.getGroupOf(third));
        assertTrue(third.getPoints()[2].distance(first.getPoints()[1]) > 0.2);
    }

    @Test
    void aCornerTurnsThePieceInStepsAndPiecesComeAndGo() throws Exception {
        TriominoApplet a = AppletRig.open(118);
        TriominoGame b = a.getBoard();
        Piece piece = (Piece) b.getShape(2);
        matti.geom.Point c = piece.getPolygon().getBounds().getCenter(), top = piece.getPoints()[0];
        Point p = at(b, new matti.geom.Point(top.x, top.y - 0.2));
        Point q = at(b, new matti.geom.Point(c.x + 1.6, c.y));
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
        matti.geom.Point turned = piece.getPoints()[0];
        assertEquals(c.x + top.y - c.y, turned.x, 1e-9);   // a quarter turn, three steps of 30 degrees
        assertEquals(c.y, turned.y, 1e-9);
        // Deleted before New adds a piece, which may land at random on top of this one.
        Point s = at(b, piece.getCenter());
        AppletRig.click(a, s.x, s.y);
        press(a, "deleteButton");
        assertEquals(5, b.getShapeCount());
        assertTrue(!contains(b, piece));
        press(a, "newButton");
        assertEquals(6, b.getShapeCount());
        // New pieces land at random inside the board's view, 2 in from its edges, not all at one x.
        java.util.Set<Double> xs = new java.util.HashSet<>();
        for (int i = 0; i < 5; i++) {
            matti.geom.Point at = ((Piece) b.getShape(b.getShapeCount() - 1)).getCenter();
            assertTrue(Math.abs(at.x) <= b.getXMax() - 2 && Math.abs(at.y) <= b.getYMax() - 2);
            xs.add(at.x);
            press(a, "newButton");
        }
        assertTrue(xs.size() > 1);
        press(a, "clearButton");
        assertEquals(0, b.getShapeCount());
    }

    static boolean contains(TriominoGame b, Piece piece) {
        for (java.util.Enumeration e = b.getShapes(); e.hasMoreElements();) {
            if (e.nextElement() == piece) {
                return true;
            }
        }
        return false;
    }

    @Test
    void aSavedGroupOpensAgain() throws Exception {
        TriominoApplet a = AppletRig.open(118);
        joinFlippedSecondToFirst(a, (Piece) a.getBoard().getShape(0), (Piece) a.getBoard().getShape(1));
        Path f = AppletRig.saveState();
        press(a, "clearButton");
        AppletRig.loadState(f);
        TriominoGame b = a.getBoard();
        assertEquals(7, b.getShapeCount());   // six pieces and the group of two
        int members = 0;
        for (java.util.Enumeration e = b.getShapes(); e.hasMoreElements();) {
            Object s = e.nextElement();
            if (s instanceof matti.model.group.Composite) {
                members += ((matti.model.group.Composite) s).getChildCount();
            }
        }
        assertEquals(2, members);
    }

    @Test
    void aSavedEmptyBoardOpensEmpty() throws Exception {
        TriominoApplet a = AppletRig.open(118);
        press(a, "clearButton");
        Path f = AppletRig.saveState();
        press(a, "newButton");
        AppletRig.loadState(f);
        assertEquals(0, a.getBoard().getShapeCount());
    }
}
