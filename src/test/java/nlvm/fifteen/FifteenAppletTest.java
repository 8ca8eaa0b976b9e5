/*
 * Drives the Fifteen puzzle applet with simulated mouse input and checks the board model
 * afterwards. Each test opens a fresh applet for set 42 through AppletRig and reads tile values
 * with getTileAt. The tiles helper flattens the 4x4 board into a row-major array, so the tests can
 * find the blank, compare whole boards as strings and count inversions. Clicks are given in applet
 * pixels, so tile and widget positions are first converted with AppletRig.inApplet.
 */
package nlvm.fifteen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** The Fifteen puzzle (set 42) as the library page opens it, played with the mouse. */
@Timeout(120)
class FifteenAppletTest {

    /**
     * Index i maps to column i % 4 and row i / 4, so index 6 reads column 2 of row 1; value 0
     * marks the blank.
     */
    static int[] tiles(FifteenModel b) {
        int[] t = new int[16];
        for (int i = 0; i < 16; i++) {
            t[i] = b.getTileAt(i % 4, i / 4);
        }
        return t;
    }

    @Test
    void clickingATileBesideTheBlankSlidesItIn() throws Exception {
        FifteenApplet a = AppletRig.open(42);
        FifteenModel b = a.board;
        // The position of value 0 in the row-major array is the blank's index, which is then split
        // back into column and row.
        int blank = Arrays.stream(tiles(b)).boxed().toList().indexOf(0);
        int col = blank % 4, row = blank / 4;
        // Picks the neighbour in the same row: the tile to the left, or the tile to the right when
        // the blank is in column 0, so the column always stays within 0..3.
        int nc = col > 0 ? col - 1 : col + 1;
        int value = b.getTileAt(nc, row);
        // Tile objects are indexed by value - 1 because values run from 1 to 15 and the blank has
        // no tile.
        matti.geom.Rectangle2 t = AppletRig.get(b.tiles[value - 1], "bounds");
        // Clicking the centre of the tile's bounds keeps the click inside that tile whatever its
        // size.
        Point p = AppletRig.inApplet(b, t.x + t.width / 2, t.y + t.height / 2);
        AppletRig.click(a, p.x, p.y);
        assertEquals(value, b.getTileAt(col, row));
        assertEquals(0, b.getTileAt(nc, row));
    }

    @Test
    void choosingAPatternShowsItsDescription() throws Exception {
        FifteenApplet a = AppletRig.open(42);
        Vector<?> widgets = AppletRig.get(a, "widgets");
        PatternPanel panel = (PatternPanel) widgets.stream().filter(w -> w instanceof PatternPanel).findFirst().get();
        click(a, panel, panel.possibleBoards[1]);
        assertEquals(FifteenModel.modeColumnAscending, a.board.getSelectedMode());
        assertEquals("Put the tiles in ascending numerical order (1-15), column by column.", a.statusLabel.getText());
    }

    @Test
    void theScrolledPanelShowsAnImpossiblePatternsDescription() throws Exception {
        FifteenApplet a = AppletRig.open(42);
        Vector<?> widgets = AppletRig.get(a, "widgets");
        PatternPanel panel = (PatternPanel) widgets.stream().filter(w -> w instanceof PatternPanel).findFirst().get();
        TileBoard last = panel.impossibleBoards[2];
        assertTrue(last.bounds.y > panel.getHeight(), "below the visible part");
        matti.gui.Canvas2 bar = AppletRig.get(panel, "verticalBar");
        Point p = AppletRig.inApplet(bar, bar.getWidth() / 2, 5);
        AppletRig.drag(a, p.x, p.y, p.x, p.y + bar.getHeight());
        int scrolled = AppletRig.get(panel, "scrollY");
        Point q = AppletRig.inApplet(panel, last.bounds.x + 10, last.bounds.y + 10 - scrolled);
        AppletRig.click(a, q.x, q.y);
        assertEquals(FifteenModel.modeSnakeCounting, a.board.getSelectedMode());
        assertEquals("Put the tiles in a zigzag pattern starting from 1.", a.statusLabel.getText());
    }

    static void click(FifteenApplet a, PatternPanel panel, TileBoard board) throws Exception {
        Point p = AppletRig.inApplet(panel, board.bounds.x + 10, board.bounds.y + 10);
        AppletRig.click(a, p.x, p.y);
    }

    static String b(int[] v) {
        return Arrays.toString(v);
    }

    @Test
    void scrambleDealsANewSolvableBoard() throws Exception {
        FifteenApplet a = AppletRig.open(42);
        int[] before = tiles(a.board);
        // The click is mid-width and 20 pixels above the applet's bottom edge, where the scramble
        // control is expected.
        AppletRig.click(a, a.getWidth() / 2, a.getHeight() - 20);
        int[] after = tiles(a.board);
        assertNotEquals(b(before), b(after));
        assertEquals(0, after[15]);
        // Counts pairs out of order among the first 15 cells only; the blank is at index 15, so it
        // never enters the count.
        int inversions = 0;
        for (int i = 0; i < 15; i++) {
            for (int j = i + 1; j < 15; j++) {
                inversions += after[i] > after[j] ? 1 : 0;
            }
        }
        // With the blank in the bottom-right corner a board can be solved only when the inversion
        // count is even; for example, swapping tiles 1 and 2 gives one inversion and an unsolvable
        // board.
        assertTrue(inversions % 2 == 0, "blank in the corner needs an even permutation: " + b(after));
        // Sorting the dealt values and comparing them to 0..15 proves every value appears exactly
        // once.
        assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15]", b(Arrays.stream(after).sorted().toArray()));
    }
}
