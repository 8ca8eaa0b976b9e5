package nlvm.similartriangle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import nlvm.similartriangle.tools.TriangleSegment;

/** Congruent Triangles (set 109): criteria boards, new problems, dragging the pieces. */
@Timeout(120)
class SimilarTriangleAppletTest {

    static void click(SimilarTriangleApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(a, field));
    }

    static TriangleSegment red0(SimilarTriangleApplet a) throws Exception {
        return AppletRig.<TriangleSegment[]>get(AppletRig.get(a, "sssComponent"), "redSegments")[0];
    }

    @Test
    void eachCriterionButtonShowsItsBoardAndTask() throws Exception {
        SimilarTriangleApplet a = AppletRig.open(109);
        click(a, "sasButton");
        assertTrue(((String) AppletRig.get(AppletRig.get(a, "descriptionBox"), "text")).startsWith("SAS:"));
        assertTrue(AppletRig.get(a, "currentComponent") == AppletRig.get(a, "sasComponent"));
        assertTrue(((Canvas2) AppletRig.get(a, "sasComponent")).isVisible());
        assertFalse(((Canvas2) AppletRig.get(a, "sssComponent")).isVisible());
        click(a, "ssaButton");
        assertTrue(((String) AppletRig.get(AppletRig.get(a, "descriptionBox"), "text")).startsWith("SSA:"));
        assertTrue(((Canvas2) AppletRig.get(a, "ssaComponent")).isVisible());
    }

    @Test
    void newProblemMakesNewPieces() throws Exception {
        SimilarTriangleApplet a = AppletRig.open(109);
        TriangleSegment before = red0(a);
        click(a, "newProblemButton");
        assertNotEquals(before, red0(a));
    }

    @Test
    void draggingASegmentMovesItWithThePointer() throws Exception {
        SimilarTriangleApplet a = AppletRig.open(109);
        matti.board.Board board = AppletRig.get(a, "sssComponent");
        double dx = 40 / (board.worldToScreenX(1) - board.worldToScreenX(0));
        // The sides lie at random: one may cover it, or an end moved 40 pixels may snap onto another red end.
        for (int i = 0; i < 5 && (body(board, red0(a)) == null || snaps(board, AppletRig.get(board, "redSegments"), red0(a),
                red0(a).getInitialPoint().plus(dx, 0), red0(a).getTerminalPoint().plus(dx, 0))); i++) {
            click(a, "newProblemButton");
        }
        TriangleSegment s = red0(a);
        matti.geom.Point start = new matti.geom.Point(s.getInitialPoint());
        Point p = body(board, s);
        AppletRig.drag(a, p.x, p.y, p.x + 40, p.y);
        double moved = s.getInitialPoint().x - start.x;
        assertEquals(dx, moved, 0.3);
        assertEquals(start.y, s.getInitialPoint().y, 0.3);
    }

    @Test
    void inSsaAnAngleIsDraggedByItsInside() throws Exception {
        SimilarTriangleApplet a = AppletRig.open(109);
        click(a, "ssaButton");
        matti.board.Board board = AppletRig.get(a, "ssaComponent");
        nlvm.similartriangle.tools.Angle angle = AppletRig.get(board, "redAngle");
        matti.geom.Point v = new matti.geom.Point(angle.init_side.getStart());
        Point p = grab(board, angle, v.plus(angle.init_side.getEnd()).plus(angle.term_side.getEnd()).times(1 / 3.0));
        // The pointer moves over the angle first: the board's ambiguous triangles must not upset the hover.
        for (int x = p.x - 1; x <= p.x; x++) {
            java.awt.event.MouseEvent move = new java.awt.event.MouseEvent(a, java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0, x, p.y, 0, false);
            AppletRig.run(() -> a.dispatchEvent(move));
        }
        AppletRig.drag(a, p.x, p.y, p.x + 40, p.y);
        assertEquals(40 * board.getPixelSize(), angle.init_side.getStart().x - v.x, 0.1);
    }

    /** Whether an end of a side other than s lies within snapping reach (ten pixels, five more for a turned side's rounding) of a point. */
    static boolean snaps(matti.board.Board board, TriangleSegment[] sides, TriangleSegment s, matti.geom.Point... at) {
        for (TriangleSegment o : sides) {
            for (matti.geom.Point e : new matti.geom.Point[] {o.getInitialPoint(), o.getTerminalPoint()}) {
                for (matti.geom.Point p : at) {
                    if (o != s && e.distanceTo(p) < 15 * board.getTolerance()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A pixel inside the board near one of the world points where the board's topmost shape is s, or null. */
    static Point grab(matti.board.Board board, Object s, matti.geom.Point... at) {
        Point min = AppletRig.inApplet(board, 2, 2), max = AppletRig.inApplet(board, board.getWidth() - 2, board.getHeight() - 2);
        for (matti.geom.Point w : at) {
            for (int d = 0; d <= 4; d++) {
                for (int k = 0; k < 8; k++) {
                    matti.geom.Point p = w.plus(d * board.getPixelSize() * Math.cos(k * Math.PI / 4), d * board.getPixelSize() * Math.sin(k * Math.PI / 4));
                    Point q = AppletRig.inApplet(board, p);
                    if (board.findShape(AppletRig.pressedAt(board, p)) == s && q.x > min.x && q.y > min.y && q.x < max.x && q.y < max.y) {
                        return q;
                    }
                }
            }
        }
        return null;
    }

    /** A pixel inside the board on the body of segment s where no other shape lies over it, or null. */
    static Point body(matti.board.Board board, TriangleSegment s) {
        matti.geom.Point[] along = new matti.geom.Point[9];
        for (int i = 0; i < 9; i++) {
            // From the middle out: near an end of a short side, a press takes the end's turning handle.
            along[i] = s.getInitialPoint().plus(s.getDirection().times(0.5 + 0.1 * (i % 2 == 0 ? i / 2 : -(i + 1) / 2)));
        }
        return grab(board, s, along);
    }

    /** Drags segment s by its body through the world vector d; throws when no point of it can be taken. */
    static void move(SimilarTriangleApplet a, matti.board.Board board, TriangleSegment s, matti.geom.Point d) throws Exception {
        Point from = body(board, s), start = AppletRig.inApplet(board, s.getInitialPoint());
        if (from == null) {
            throw new IllegalStateException("covered");
        }
        Point to = AppletRig.inApplet(board, s.getInitialPoint().plus(d));
        AppletRig.drag(a, from.x, from.y, from.x + to.x - start.x, from.y + to.y - start.y);
    }

    /** Lays segment s from p to q: moved to the middle, turned by a free end about the other, moved to p. */
    static void lay(SimilarTriangleApplet a, matti.board.Board board, TriangleSegment s, matti.geom.Point p,
            matti.geom.Point q) throws Exception {
        move(a, board, s, s.getSegment().midpoint().times(-1));
        matti.geom.Point u = q.minus(p).times(1 / q.distanceTo(p));
        Point from = grab(board, s, s.getTerminalPoint());
        Point to = AppletRig.inApplet(board, s.getInitialPoint().plus(u));
        if (from == null) {
            from = grab(board, s, s.getInitialPoint());
            to = AppletRig.inApplet(board, s.getTerminalPoint().minus(u));
        }
        if (from == null) {
            throw new IllegalStateException("covered");
        }
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        move(a, board, s, p.minus(s.getInitialPoint()));
    }

    /** The two triangles' places on the board, one for the red sides and one for the blue. */
    static final matti.geom.Point[] AT = {new matti.geom.Point(-9.5, -5), new matti.geom.Point(0.5, 1)};

    /** Lays the red and the blue sides into triangles at AT; throws when a side lies under a built triangle or would catch the first side. */
    static void build(SimilarTriangleApplet a, matti.board.Board board) throws Exception {
        TriangleSegment[] red = AppletRig.get(board, "redSegments"), blue = AppletRig.get(board, "blueSegments");
        double l0 = red[0].getSegment().length(), l1 = red[1].getSegment().length(), l2 = red[2].getSegment().length();
        double x = (l0 * l0 + l2 * l2 - l1 * l1) / (2 * l0);
        for (int c = 0; c < 2; c++) {
            matti.geom.Point[] t = {AT[c], AT[c].plus(l0, 0), AT[c].plus(x, Math.sqrt(l2 * l2 - x * x))};
            // The first side laid would snap onto an end of a side not yet laid that lies near its place.
            if (snaps(board, c == 0 ? red : blue, (c == 0 ? red : blue)[0], t[0], t[1])) {
                throw new IllegalStateException("covered");
            }
            for (int i = 0; i < 3; i++) {
                lay(a, board, (c == 0 ? red : blue)[i], t[i], t[(i + 1) % 3]);
            }
        }
    }

    /** Both triangles built from their sides, on a new problem where a side lay under a built triangle. */
    static void buildBoth(SimilarTriangleApplet a, matti.board.Board board) throws Exception {
        for (int tries = 0; (int) AppletRig.get(board, "stage") < 2; tries++) {
            assertTrue(tries < 5, "the sides kept lying under a built triangle");
            click(a, "newProblemButton");
            try {
                build(a, board);
            } catch (IllegalStateException covered) {
                // a new problem, with the sides elsewhere
            }
        }
    }

    @Test
    void twoTrianglesBuiltFromTheSidesAndLaidTogetherAreCongruent() throws Exception {
        SimilarTriangleApplet a = AppletRig.open(109);
        matti.board.Board board = AppletRig.get(a, "sssComponent");
        buildBoth(a, board);
        assertEquals(2, (int) AppletRig.get(board, "stage"));
        Canvas2 flip = AppletRig.get(board, "flipButton");
        assertTrue(flip.isVisible());
        matti.board.PolygonShape built = (matti.board.PolygonShape) board.getSelectedShape();
        double near = 9;
        for (int i = 0; i < 3; i++) {
            near = Math.min(near, built.getPolygon().getPoint(i).distanceTo(AT[1]));
        }
        assertEquals(0, near, 0.2);
        // Corner 1 is watched: the flip puts corner 0 at the mirror of corner 2, and a near-isosceles random
        // triangle may be assembled with those two as the base corners, each the other's mirror.
        matti.geom.Point p1 = new matti.geom.Point(built.getPolygon().getPoint(1));
        Point p = AppletRig.inApplet(flip, 5, 5);
        AppletRig.click(a, p.x, p.y);
        assertTrue(p1.distanceTo(built.getPolygon().getPoint(1)) > 0.1);
        AppletRig.click(a, p.x, p.y);
        assertEquals(0, p1.distanceTo(built.getPolygon().getPoint(1)), 1e-9);
        Point from = grab(board, built, built.getCenter());
        // Onto the red sides' triangle as it was built: laid by whole pixels, the two may stand off
        // their AT places by more than the seven pixels that count as aligned.
        Point to = AppletRig.inApplet(board, AppletRig.<matti.board.PolygonShape>get(board, "blueTriangle").getCenter());
        Point start = AppletRig.inApplet(board, built.getCenter());
        AppletRig.drag(a, from.x, from.y, from.x + to.x - start.x, from.y + to.y - start.y);
        Thread.sleep(2500);
        AppletRig.settle();
        assertEquals("Your triangles are congruent!", AppletRig.get(board, "label"));
        // The verdict is written from 25 px in and down on the board: nothing left of that, all of it after.
        int w = java.awt.Toolkit.getDefaultToolkit().getFontMetrics(new matti.gui.Font2(18)).stringWidth("Your triangles are congruent!");
        assertEquals(0, AppletRig.ink(a, board, 0, 0, 20, 40));
        assertTrue(AppletRig.ink(a, board, 5 + w, 0, 20, 40) > 0);
    }

    /** Drags shape s, taken near the world point p, by the world vector d; throws when it can't be taken there. */
    static void pull(SimilarTriangleApplet a, matti.board.Board board, Object s, matti.geom.Point p, matti.geom.Point d) throws Exception {
        Point from = grab(board, s, p), at = AppletRig.inApplet(board, p), to = AppletRig.inApplet(board, p.plus(d));
        if (from == null) {
            throw new IllegalStateException("covered");
        }
        AppletRig.drag(a, from.x, from.y, from.x + to.x - at.x, from.y + to.y - at.y);
    }

    /** Turns the angle's first arm to the right, its end arm from the vertex, and moves the angle to v; gives the vertex where it lands. */
    static matti.geom.Point placeAngle(SimilarTriangleApplet a, matti.board.Board board, nlvm.similartriangle.tools.Angle angle,
            double arm, matti.geom.Point v) throws Exception {
        matti.geom.Point c = angle.getCenter();
        pull(a, board, angle, angle.init_side.getEnd(), c.plus(arm, 0).minus(angle.init_side.getEnd()));
        pull(a, board, angle, c.plus(angle.init_side.getEnd()).plus(angle.term_side.getEnd()).times(1 / 3.0), v.minus(c));
        return angle.getCenter();
    }

    /**
     * Builds one colour's S S A triangle at v: the angle's first arm turned to the right and the angle moved there,
     * the first side laid from the vertex and turned to a little clockwise of that arm (it snaps onto it), the
     * second side from its end to the other arm at the law of cosines' far root (or its near one).
     */
    static void ssa(SimilarTriangleApplet a, matti.board.Board board, String color, matti.geom.Point v, boolean near) throws Exception {
        nlvm.similartriangle.tools.Angle angle = AppletRig.get(board, color + "Angle");
        TriangleSegment[] s = AppletRig.get(board, color + "Segments");
        v = placeAngle(a, board, angle, 1.2, v);
        double l = s[0].getSegment().length(), b = s[1].getSegment().length(), g = angle.getAngle();
        lay(a, board, s[0], v, v.plus(l, 0));
        pull(a, board, s[0], s[0].getTerminalPoint(), v.plus(matti.geom.Vectors.rotated(angle.init_side.getDirection(), -0.1).times(l)).minus(s[0].getTerminalPoint()));
        double x = l * Math.cos(g) + (near ? -1 : 1) * Math.sqrt(b * b - l * l * Math.sin(g) * Math.sin(g));
        lay(a, board, s[1], s[0].getTerminalPoint(), v.plus(angle.term_side.getDirection().times(x)));
    }

    @Test
    void inSsaTwoTrianglesBuiltFromTheSamePiecesNeedNotBeCongruent() throws Exception {
        SimilarTriangleApplet a = AppletRig.open(109);
        click(a, "ssaButton");
        matti.board.Board board = AppletRig.get(a, "ssaComponent");
        for (int tries = 0; AppletRig.get(board, "label") == null; tries++) {
            assertTrue(tries < 8, "no S S A triangles were built");
            click(a, "newProblemButton");
            try {
                ssa(a, board, "red", new matti.geom.Point(-9.8, -5.6), false);
                ssa(a, board, "blue", new matti.geom.Point(3.6, -5.6), true);
            } catch (IllegalStateException covered) {
                // a new problem, with the pieces elsewhere
            }
        }
        assertEquals("You have constructed two triangles that are not congruent.", AppletRig.get(board, "label"));
    }

    /**
     * Builds one colour's S A S triangle at v as the instructions ask: the angle's first arm turned to the right
     * and the angle moved there, each side laid a little off its arm and dropped six pixels off the vertex (it snaps
     * onto it), then turned by its far end to nearer the arm (it snaps onto that).
     */
    static void sas(SimilarTriangleApplet a, matti.board.Board board, String color, matti.geom.Point v) throws Exception {
        nlvm.similartriangle.tools.Angle angle = AppletRig.get(board, color + "Angle");
        TriangleSegment[] s = AppletRig.get(board, color + "Segments");
        v = placeAngle(a, board, angle, 3, v);
        matti.geom.Point off = v.plus(0, 6 * board.getPixelSize());
        for (int i = 0; i < 2; i++) {
            matti.geom.Point u = (i == 0 ? angle.init_side : angle.term_side).getDirection();
            double l = s[i].getSegment().length();
            lay(a, board, s[i], off, off.plus(matti.geom.Vectors.rotated(u, 0.2).times(l)));
            pull(a, board, s[i], s[i].getTerminalPoint(), v.plus(matti.geom.Vectors.rotated(u, 0.1).times(l)).minus(s[i].getTerminalPoint()));
        }
    }

    @Test
    void inSasSidesSnapToTheirOwnAngleAndTheTrianglesAreCongruent() throws Exception {
        SimilarTriangleApplet a = AppletRig.open(109);
        click(a, "sasButton");
        matti.board.Board board = AppletRig.get(a, "sasComponent");
        for (int tries = 0; (int) AppletRig.get(board, "stage") < 2; tries++) {
            assertTrue(tries < 8, "no S A S triangles were built");
            click(a, "newProblemButton");
            try {
                sas(a, board, "red", new matti.geom.Point(-6, -5.5));
                sas(a, board, "blue", new matti.geom.Point(3, -5.5));
            } catch (IllegalStateException covered) {
                // a new problem, with the pieces elsewhere
            }
        }
        matti.board.PolygonShape blue = AppletRig.get(board, "blueTriangle"), red = AppletRig.get(board, "redTriangle");
        pull(a, board, blue, blue.getCenter(), red.getCenter().minus(blue.getCenter()));
        Thread.sleep(2500);
        AppletRig.settle();
        assertEquals("Your triangles are congruent!", AppletRig.get(board, "label"));
    }

    @Test
    void eachBuiltTriangleIsFilledInItsOwnColour() throws Exception {
        SimilarTriangleApplet a = AppletRig.open(109);
        matti.board.Board board = AppletRig.get(a, "sssComponent");
        buildBoth(a, board);
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        Point corner = AppletRig.inApplet(board, 2, board.getHeight() - 3);
        java.util.Set<Integer> seen = new java.util.HashSet<>(java.util.List.of(im.getRGB(corner.x, corner.y) & 0xffffff));
        for (String t : new String[] {"redTriangle", "blueTriangle"}) {
            matti.board.PolygonShape built = AppletRig.get(board, t);
            Point at = AppletRig.inApplet(board, built.getPolygon().getCentroid());
            int rgb = im.getRGB(at.x, at.y) & 0xffffff;
            assertEquals(AppletRig.<matti.gui.Color>get(built, "figureColor").getRGB() & 0xffffff, rgb, t);
            assertTrue(seen.add(rgb), t);   // apart from the board and from the other triangle
        }
    }
}
