/*
 * Plays the set-81 number puzzle through mouse drags. token finds the tray token with a given
 * value by scanning the board's shapes, slot reads a circle from the board's private slots list,
 * and drop drags from a token's centre to a circle's centre in applet pixels. The tests then check
 * the markers left in the circles, the status bar text after Check, and the puzzle number and
 * layout that New Puzzle steps through. assertDigitOnToken inspects a painted image of the whole
 * applet rather than model state.
 */
package nlvm.numberpuzzle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.Enumeration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.util.ObjectList;

/** Number puzzles (set 81): numbers dragged into the circles, checked, and the next puzzle. */
@Timeout(120)
class NumberPuzzleAppletTest {

    static NumberToken token(PuzzleBoard board, int value) {
        for (Enumeration<?> e = board.getShapes(); e.hasMoreElements();) {
            // Every shape on the board is cast to NumberToken, and the first one with the wanted
            // value is returned.
            NumberToken t = (NumberToken) e.nextElement();
            if (t.getValue() == value) {
                return t;
            }
        }
        // When no token shows the value, the failure names it instead of returning null.
        throw new AssertionError("no token " + value);
    }

    static NumberSlot slot(PuzzleBoard board, int i) throws Exception {
        return (NumberSlot) AppletRig.<ObjectList>get(board, "slots").elementAt(i);
    }

    static void drop(NumberPuzzleApplet a, PuzzleBoard board, int value, int slot) throws Exception {
        Point from = AppletRig.inApplet(board, token(board, value).getCenter());
        // Each slot keeps its circle in the private shape field, and the drop aims at that
        // circle's centre.
        Point to = AppletRig.inApplet(board, AppletRig.<matti.geom.Circle>get(slot(board, slot), "shape").center);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
    }

    /** The token's digit is drawn on it: the dark pixels of its box have their middle near the box's. */
    static void assertDigitOnToken(NumberPuzzleApplet a, PuzzleBoard board, int value) throws Exception {
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        matti.geom.Rectangle box = token(board, value).getBoundingBox();
        // The world top edge (y + height) maps to the smaller pixel y, so lo is the top-left pixel
        // and hi the bottom-right pixel, the order the loops below need.
        Point lo = AppletRig.inApplet(board, new matti.geom.Point(box.x, box.y + box.height));
        Point hi = AppletRig.inApplet(board, new matti.geom.Point(box.x + box.width, box.y));
        long n = 0, sx = 0, sy = 0;
        for (int x = lo.x; x < hi.x; x++) {
            for (int y = lo.y; y < hi.y; y++) {
                java.awt.Color c = new java.awt.Color(im.getRGB(x, y));
                // A pixel counts as ink when its red, green and blue sum to under 200 out of 765,
                // which picks out dark digit strokes.
                if (c.getRed() + c.getGreen() + c.getBlue() < 200) {
                    n++;
                    sx += x;
                    sy += y;
                }
            }
        }
        assertTrue(n > 0, "no digit on token " + value);
        // The ink's centroid must lie within a fifth of the box size of the box's middle, so a
        // 40-pixel-wide token allows 8 pixels of drift.
        assertEquals((lo.x + hi.x) / 2.0, (double) sx / n, (hi.x - lo.x) / 5.0);
        assertEquals((lo.y + hi.y) / 2.0, (double) sy / n, (hi.y - lo.y) / 5.0);
    }

    static void click(NumberPuzzleApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(a, field));
    }

    static String status(NumberPuzzleApplet a) throws Exception {
        // The status bar's private text field holds the current instruction or verdict.
        return AppletRig.get(AppletRig.get(a, "statusBar"), "text");
    }

    @Test
    void numbersDroppedOnTheTriangleAreCheckedAgainstTheSum() throws Exception {
        NumberPuzzleApplet a = AppletRig.open(81);
        PuzzleBoard board = AppletRig.get(a, "component");
        assertEquals("1. Drag the numbers into the circles so that the sum along each side of the triangle is 17.", status(a));
        // Corners 1, 2, 3 (slots 0, 3, 6); each side then needs 14, 12 and 13 in its middle.
        int[] solution = {1, 5, 9, 2, 4, 8, 3, 6, 7};
        assertDigitOnToken(a, board, 1);   // the top of the tray: a digit drawn a token low leaves it bare
        drop(a, board, 1, 0);
        // After the drop the digit must still be centred on the token, now sitting in the circle.
        assertDigitOnToken(a, board, 1);
        drop(a, board, 5, 0);   // taken circle: 5 goes back to the tray
        assertEquals(1, slot(board, 0).getMarkerValue());
        // The rejected token ends up with no slot, and the circle keeps the 1 already in it.
        assertEquals(null, token(board, 5).getSlot());
        click(a, "checkButton");
        // Check with only one number placed reports the missing numbers instead of judging the
        // sums.
        assertTrue(status(a).startsWith("All of the numbers have not been placed"), status(a));
        // The loop starts at 1 because slot 0 already holds solution[0].
        for (int i = 1; i < 9; i++) {
            drop(a, board, solution[i], i);
        }
        for (int i = 0; i < 9; i++) {
            assertEquals(solution[i], slot(board, i).getMarkerValue(), "circle " + i);
        }
        click(a, "checkButton");
        assertEquals("Very Good!", status(a));
    }

    @Test
    void newPuzzleStepsThroughTheFourLevels() throws Exception {
        NumberPuzzleApplet a = AppletRig.open(81);
        PuzzleBoard board = AppletRig.get(a, "component");
        click(a, "newPuzzleButton");
        // Each New Puzzle press advances the number at the start of the status text and changes
        // the target sum.
        assertEquals("2. Drag the numbers into the circles so that the sum along each side of the triangle is 23.", status(a));
        click(a, "newPuzzleButton");
        assertEquals("3. Drag the numbers into the circles so that the sum of each row and column, and both diagonals, equals 15.", status(a));
        // The third puzzle has nine circles in the diagonal layout, the grid whose rows, columns
        // and diagonals sum to 15.
        assertEquals(9, AppletRig.<ObjectList>get(board, "slots").size());
        assertTrue(AppletRig.<Boolean>get(board, "isDiagonalLayout"));
        click(a, "newPuzzleButton");
        click(a, "newPuzzleButton");
        // Two more presses pass the fourth puzzle and wrap back to the first.
        assertTrue(status(a).startsWith("1. "), status(a));
    }
}
