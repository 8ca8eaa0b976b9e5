/*
 * Tests the peg puzzle applet by driving it with simulated mouse drags and reading its state back
 * through AppletRig's field lookups. The small helpers fetch the board, drag a peg from one hole
 * to another, read a label's text on the board and click a named button. One test checks a legal
 * move, a rejected move that puts the peg back, and the stuck message with the move count. The
 * other switches to the two-peg puzzle and solves it in three moves.
 */
package nlvm.pegpuzzle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** The peg puzzle (set 83): pegs dragged into the empty hole, counted, solved or stuck. */
@Timeout(120)
class PegPuzzleAppletTest {

    /**
     * Looked up again on every call instead of cached, so each helper sees whatever object the
     * applet's field holds at that moment.
     */
    static Board board(PegPuzzleApplet a) throws Exception {
        return AppletRig.get(a, "board");
    }

    static void move(PegPuzzleApplet a, int from, int to) throws Exception {
        Hole[] holes = AppletRig.get(board(a), "holes");
        // The drag starts at the peg's own center so that it grabs the peg, and it ends at the
        // target hole's location. Both points are mapped from board coordinates to applet
        // coordinates, because drag takes applet coordinates.
        Point p = AppletRig.inApplet(board(a), holes[from].peg.getCenter());
        Point q = AppletRig.inApplet(board(a), holes[to].getLocation());
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
    }

    static String text(PegPuzzleApplet a, String label) throws Exception {
        // Two lookups: the named label on the board, then that label's text field.
        return AppletRig.get(AppletRig.get(board(a), label), "text");
    }

    static void button(PegPuzzleApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(a, field));
    }

    @Test
    void aPegSlidesOrJumpsIntoTheEmptyHoleUntilStuck() throws Exception {
        PegPuzzleApplet a = AppletRig.open(83);
        // The array is fetched once and read again after each move, so the asserts depend on moves
        // updating the peg fields of this same array.
        Hole[] holes = AppletRig.get(board(a), "holes");
        Peg red = holes[1].peg;
        move(a, 1, 2);
        assertEquals(red, holes[2].peg);
        assertNull(holes[1].peg);
        assertEquals("Number of Moves = 1", text(a, "moveCountLabel"));
        Peg blue = holes[4].peg;
        move(a, 4, 1);   // too far: the peg snaps back
        assertEquals(blue, holes[4].peg);
        move(a, 0, 1);
        // Two and not three, because the drag that snapped back was not counted.
        assertEquals("Number of Moves = 2", text(a, "moveCountLabel"));
        assertEquals("You're stuck -- none of the pegs are allowed to move.", text(a, "statusLabel"));
    }

    @Test
    void theTwoPegPuzzleIsSolvedInThreeMoves() throws Exception {
        PegPuzzleApplet a = AppletRig.open(83);
        button(a, "twoPegsButton");
        Hole[] holes = AppletRig.get(board(a), "holes");
        int pegs = 0;
        // Counts only the board's children that are pegs, ignoring holes and any other components.
        for (java.util.Enumeration<?> e = board(a).children(); e.hasMoreElements();) {
            pegs += e.nextElement() instanceof Peg ? 1 : 0;
        }
        assertEquals(2, pegs);   // the first puzzle's pegs are taken off the board
        move(a, 0, 1);
        move(a, 2, 0);
        move(a, 1, 2);
        // After the three moves the two colours have traded ends.
        assertTrue(holes[0].peg.isBlue() && holes[2].peg.isRed());
        assertEquals("Congratulations!", text(a, "titleLabel"));
        assertEquals("You solved the 2-peg puzzle!", text(a, "statusLabel"));
        assertEquals("Number of Moves = 3", text(a, "moveCountLabel"));
    }
}
