package nlvm.tangrams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        PolygonShape piece = (PolygonShape) b.getShapeAt(6);   // laid last, so on top of any piece it lies over
        matti.geom.Point c = piece.getPolygon().getCenter(), mid = b.getWorldBounds().getCenter();
        // One unit each way towards the middle: the pieces lie at random, some by an edge.
        double dx = Math.signum(mid.x - c.x), dy = Math.signum(mid.y - c.y);
        Point from = AppletRig.inApplet(b, c), to = AppletRig.inApplet(b, new matti.geom.Point(c.x + dx, c.y + dy));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // The piece follows the pointer (snapping may nudge it by less than half a unit).
        assertEquals(c.x + dx, piece.getPolygon().getCenter().x, 0.5);
        assertEquals(c.y + dy, piece.getPolygon().getCenter().y, 0.5);
        assertSame(piece, b.getSelectedShape());
    }

    @Test
    void aPuzzleFromTheMenuTakesHintsAndReset() throws Exception {
        TangramsApplet a = openOnTheFirstPuzzle();
        GameBoard b = AppletRig.get(a, "workspace");
        PuzzleOutline puzzle = AppletRig.get(b, "puzzle");
        // The outline lies within the view, and every hint line runs inside it (the middle of each edge).
        assertTrue(b.toWorld(b.getScreenBounds()).contains(puzzle.getBoundingBox()));
        for (Object segment : java.util.Collections.list(AppletRig.<matti.util.ObjectList>get(puzzle, "segments").elements())) {
            matti.geom.Polygon line = segment instanceof matti.geom.Polygon ? (matti.geom.Polygon) segment
                    : new matti.geom.Polygon(new matti.geom.Point[] { ((matti.geom.LineSegment) segment).getStart(), ((matti.geom.LineSegment) segment).getEnd() });
            for (int i = 1; i < line.getPointCount(); i++) {
                matti.geom.Point p = line.getPoint(i - 1), q = line.getPoint(i);
                assertTrue(puzzle.contains(new matti.geom.Point((p.x + q.x) / 2, (p.y + q.y) / 2)), "hint " + p + "-" + q);
            }
        }
        int shown = AppletRig.get(puzzle, "segmentLimit");
        Point hint = AppletRig.inApplet(AppletRig.<matti.gui.Canvas2>get(a, "hintButton"), 10, 10);
        AppletRig.click(a, hint.x, hint.y);
        assertEquals(true, (boolean) AppletRig.get(puzzle, "animating"));
        assertEquals(shown + 1, (int) AppletRig.get(puzzle, "segmentLimit"));
        Point reset = AppletRig.inApplet(AppletRig.<matti.gui.Canvas2>get(a, "resetButton"), 10, 10);
        AppletRig.click(a, reset.x, reset.y);
        assertEquals(null, AppletRig.<Object>get(b, "puzzle"));
        assertEquals(7, b.getShapeCount());
    }

    @Test
    void aPieceDroppedNearACornerOfThePuzzleSnapsOntoIt() throws Exception {
        TangramsApplet a = openOnTheFirstPuzzle();
        GameBoard b = AppletRig.get(a, "workspace");
        PuzzleOutline puzzle = AppletRig.get(b, "puzzle");
        PolygonShape piece = (PolygonShape) b.getShapeAt(6);   // on top of any piece it lies over
        matti.geom.Point corner = puzzle.getPolygon().getPoint(0), vertex = piece.getPolygon().getPoint(0), c = piece.getPolygon().getCenter();
        // Dropped with its first corner a tenth of a unit off the puzzle's first corner.
        matti.geom.Point drop = new matti.geom.Point(c.x + corner.x - vertex.x + 0.1, c.y + corner.y - vertex.y + 0.05);
        Point from = AppletRig.inApplet(b, c), to = AppletRig.inApplet(b, drop);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(0, piece.getPolygon().getPoint(0).distance(corner), 1e-9);
    }

    @Test
    void aPieceDroppedOnThePuzzleIsSeenOnIt() throws Exception {
        TangramsApplet a = openOnTheFirstPuzzle();
        GameBoard b = AppletRig.get(a, "workspace");
        PuzzleOutline puzzle = AppletRig.get(b, "puzzle");
        PolygonShape piece = (PolygonShape) b.getShapeAt(6);   // on top of any piece it lies over
        matti.geom.Point c = piece.getPolygon().getCenter(), inside = puzzle.getPolygon().getCenter();
        assertTrue(puzzle.contains(inside));
        Point from = AppletRig.inApplet(b, c), to = AppletRig.inApplet(b, inside);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        matti.geom.Point at = piece.getPolygon().getCenter();
        assertTrue(puzzle.contains(at));
        Point p = AppletRig.inApplet(b, at);
        // The puzzle is filled black; the piece on it is drawn in a colour of its own.
        assertTrue(new java.awt.Color(AppletRig.painted(a).getRGB(p.x, p.y)).getBlue() > 100);
    }

    @Test
    void theSelectedPieceIsRecolouredAndDeleted() throws Exception {
        TangramsApplet a = AppletRig.open(113);
        Board b = AppletRig.get(a, "workspace");
        matti.geom.Point middle = ((PolygonShape) b.getShapeAt(3)).getPolygon().getCenter();   // the square's
        // The pieces lie at random, and one that finds no free spot may lie over another: the piece is the one the press takes.
        PolygonShape piece = (PolygonShape) b.findShape(AppletRig.pressedAt(b, middle));
        Point at = AppletRig.inApplet(b, middle);
        AppletRig.click(a, at.x, at.y);
        Point red = AppletRig.inApplet(AppletRig.<matti.gui.Canvas2>get(a, "shapePanel"), 5, 5);
        AppletRig.click(a, red.x, red.y);
        assertEquals(matti.gui.Color2.RED, piece.getFillColor());
        Point delete = AppletRig.inApplet(AppletRig.<matti.gui.Canvas2>get(a, "deleteButton"), 30, 20);
        AppletRig.click(a, delete.x, delete.y);
        assertEquals(6, b.getShapeCount());
        assertEquals(false, java.util.Collections.list(b.getShapes()).contains(piece));
    }

    @Test
    void aSavedWorkspaceOpensWithItsPiecesWhereTheyWere() throws Exception {
        Board b = AppletRig.get(AppletRig.open(113), "workspace");
        java.util.List<matti.geom.Point> saved = centres(b);
        java.nio.file.Path file = AppletRig.saveState();
        Board other = AppletRig.get(AppletRig.open(113), "workspace");   // dealt a new random layout
        AppletRig.loadState(file);
        java.util.List<matti.geom.Point> opened = centres(other);
        assertEquals(saved.size(), opened.size());
        for (int i = 0; i < saved.size(); i++) {
            // The file keeps two decimals.
            assertEquals(saved.get(i).x, opened.get(i).x, 0.01);
            assertEquals(saved.get(i).y, opened.get(i).y, 0.01);
        }
        assertEquals(b.getXMin(), other.getXMin(), 1e-9);
        assertEquals(b.getYMax(), other.getYMax(), 1e-9);
    }

    @Test
    void anEmptiedBoardIsSavedAndOpensEmpty() throws Exception {
        Board b = AppletRig.get(AppletRig.open(113), "workspace");
        AppletRig.run(b::removeAllShapes);
        java.nio.file.Path file = AppletRig.saveState();
        Board other = AppletRig.get(AppletRig.open(113), "workspace");
        assertEquals(7, other.getShapeCount());
        AppletRig.loadState(file);
        assertEquals(0, other.getShapeCount());
    }

    /** The set opened and the first puzzle chosen from its menu. */
    private static TangramsApplet openOnTheFirstPuzzle() throws Exception {
        TangramsApplet a = AppletRig.open(113);
        Point item = AppletRig.inApplet(AppletRig.<matti.gui.Canvas2>get(a, "shapeMenu"), 20, 15);
        AppletRig.click(a, item.x, item.y);
        return a;
    }

    private static java.util.List<matti.geom.Point> centres(Board b) {
        java.util.List<matti.geom.Point> list = new java.util.ArrayList<>();
        for (int i = 0; i < b.getShapeCount(); i++) {
            list.add(((PolygonShape) b.getShapeAt(i)).getPolygon().getCenter());
        }
        return list;
    }
}
