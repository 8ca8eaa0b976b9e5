package nlvm.circlepuzzles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Circle Puzzles (set 20): loose numbers dragged into circle slots; New Game. */
@Timeout(120)
class CirclePuzzlesAppletTest {

    static int holders(PuzzleBoard b, CircleLabel piece) throws Exception {
        int n = 0;
        for (PuzzleCircle c : AppletRig.<PuzzleCircle[]>get(b, "circles")) {
            for (CircleLabel held : AppletRig.<CircleLabel[]>get(c, "pieces")) {
                n += held == piece ? 1 : 0;
            }
        }
        return n;
    }

    static CircleLabel loosePiece(PuzzleBoard b) throws Exception {
        java.lang.reflect.Method top = matti.board.Board.class.getDeclaredMethod("findItem", matti.geom.Point.class);
        top.setAccessible(true);
        for (CircleLabel p : AppletRig.<CircleLabel[]>get(b, "pieces")) {
            if (p.isEnabled() && top.invoke(b, p.getTransform()) == p) {
                return p;
            }
        }
        throw new AssertionError("no loose piece");
    }

    /** Every loose number of the puzzle dealt lies on the board, where it can be picked up. */
    static void looseOnBoard(PuzzleBoard b) throws Exception {
        int[] order = AppletRig.<int[][]>get(b, "pieceOrder")[AppletRig.<Integer>get(b, "puzzleIndex")];
        for (int i : order) {
            matti.geom.Point p = AppletRig.<CircleLabel[]>get(b, "pieces")[i].getTransform();
            assertTrue(p.x > b.getXMin() && p.x < b.getXMax() && p.y > b.getYMin() && p.y < b.getYMax(),
                    "number " + i + " at " + p.x + ", " + p.y);
        }
    }

    @Test
    void aNumberDroppedOnASlotJoinsBothCirclesThere() throws Exception {
        // In full runs a first drag right after another applet's test now and then went unanswered;
        // the set is then opened afresh, up to three times.
        CirclePuzzlesApplet a = null;
        PuzzleBoard b = null;
        CircleLabel piece = null;
        matti.geom.Point slot = null;
        for (int attempt = 0; attempt < 3 && (slot == null || Math.abs(slot.x - piece.getTransform().x) > 1e-6); attempt++) {
            a = AppletRig.open(20);
            b = AppletRig.get(a, "board");
            piece = loosePiece(b);
            slot = AppletRig.<matti.geom.Point[]>get(b, "slots")[0];
            Point from = AppletRig.inApplet(b, piece.getTransform()), to = AppletRig.inApplet(b, slot);
            AppletRig.drag(a, from.x, from.y, to.x, to.y);
        }
        assertEquals(slot.x, piece.getTransform().x, 1e-6);
        // Slot 0 lies where circle 0 overlaps circle 6.
        assertEquals(2, holders(b, piece));
        looseOnBoard(b);

        CircleLabel[] before = AppletRig.get(b, "pieces");
        AppletRig.click(a, 192 + 75, 398 + 15);
        assertNotSame(before, AppletRig.get(b, "pieces"));
        assertEquals(0, holders(b, piece));
        looseOnBoard(b);
    }
}
