/*
 * Checks the Sieve of Eratosthenes activity (set 108) by clicking numbers at computed pixel
 * positions in the grid and reading its cells, which are indexed by the number they hold. Picks in
 * sieve mode animate, so those tests wait until the grid's animator field is null before reading.
 * The control panel's buttons reset the grid, switch to show mode and set the row count from a
 * field.
 */
package nlvm.sieve;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Sieve of Eratosthenes (set 108): multiples removed or shown, rows set, grid reset. */
@Timeout(120)
class SieveAppletTest {

    static SieveGrid grid(SieveApplet a) throws Exception {
        return AppletRig.get(a, "sieveGrid");
    }

    static void clickNumber(SieveApplet a, int n) throws Exception {
        // Number n sits in row (n - 1) / 10, column (n - 1) % 10, cells 50 across and 32 down.
        Point p = AppletRig.inApplet(grid(a), 30 + (n - 1) % 10 * 50, 23 + (n - 1) / 10 * 32);
        AppletRig.click(a, p.x, p.y);
    }

    static void clickWidget(SieveApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(AppletRig.get(a, "controlPanel"), field));
    }

    @Test
    void clickingTwoSweepsAwayItsMultiplesAndResetBringsThemBack() throws Exception {
        SieveApplet a = AppletRig.open(108);
        clickNumber(a, 2);
        // Up to 200 settles, stopping as soon as the animation is over, so the hidden cells are
        // final.
        for (int i = 0; i < 200 && AppletRig.get(grid(a), "animator") != null; i++) {
            AppletRig.settle();
        }
        SieveGrid g = grid(a);
        // Cells are indexed by number. 4 and 200 are even and hidden, while 2 itself and the odd 3
        // stay.
        assertTrue(g.cells[4].isHidden());
        assertTrue(g.cells[200].isHidden());
        assertFalse(g.cells[2].isHidden());
        assertFalse(g.cells[3].isHidden());
        clickWidget(a, "resetButton");
        assertFalse(g.cells[4].isHidden());
    }

    @Test
    void showModeColoursTheMultiplesOfTwoNumbersWithoutRemovingThem() throws Exception {
        SieveApplet a = AppletRig.open(108);
        clickWidget(a, "showToggle");
        clickNumber(a, 4);
        clickNumber(a, 6);
        SieveGrid g = grid(a);
        // 8 is a multiple of 4 only; it shows red while its normal colour stays white. 12, a
        // multiple of both 4 and 6, gets blue as its normal colour, and nothing is hidden.
        assertEquals(matti.gui.Color2.RED, g.cells[8].getCurrentColor());
        assertEquals(matti.gui.Color2.BLUE, g.cells[12].getNormalColor());
        assertEquals(matti.gui.Color2.WHITE, g.cells[8].getNormalColor());
        assertFalse(g.cells[8].isHidden());
    }

    @Test
    void theRowCountIsSetFromTheFieldAndOnlyUpToAHundred() throws Exception {
        SieveApplet a = AppletRig.open(108);
        matti.text.KeyEvent rows = AppletRig.get(AppletRig.get(a, "controlPanel"), "rowsField");
        AppletRig.run(() -> rows.setText("5"));
        clickWidget(a, "setButton");
        assertEquals(5, grid(a).getRows());
        // Five rows of ten hold 1 to 50, and the array has one slot more so that each index equals
        // its number.
        assertEquals(51, grid(a).cells.length);
        AppletRig.run(() -> rows.setText("101"));
        clickWidget(a, "setButton");
        // 101 rows is over the limit: the row count stays 5 and the field is emptied.
        assertEquals(5, grid(a).getRows());
        assertEquals("", rows.getText());
    }

    /** The grid after its row count is set to n from the field. */
    static SieveGrid withRows(SieveApplet a, String n) throws Exception {
        matti.text.KeyEvent rows = AppletRig.get(AppletRig.get(a, "controlPanel"), "rowsField");
        AppletRig.run(() -> rows.setText(n));
        clickWidget(a, "setButton");
        return grid(a);
    }

    @Test
    void aNumberScrolledIntoViewIsPickedAndAClickBesideTheGridPicksNothing() throws Exception {
        SieveApplet a = AppletRig.open(108);
        SieveGrid g = withRows(a, "40");
        // A click on the middle of the scroll bar's track scrolls the grid down past its first screenful.
        Point bar = AppletRig.inApplet(g, g.getWidth() - 8, g.getHeight() / 2);
        // A click halfway down the track at the right edge scrolls the grid, and scrollY is read
        // back afterwards.
        AppletRig.click(a, bar.x, bar.y);
        int scroll = AppletRig.get(g, "scrollY");
        // Row r starts 10 + 32·r pixels down, so this picks the first row starting at or below the
        // scroll offset. With scrollY 400, (390 + 31) / 32 = 13, whose top at 426 is under 400.
        // The check requires that row to start past the first screenful and lie above row 20.
        int row = (scroll - 10 + 31) / 32;
        assertTrue(10 + row * 32 > g.getHeight() && row < 20, "row " + row);
        // Row 13 holds 131 to 140, so row·10 + 3 is its third column, at x 130 (30 + 2·50).
        int n = row * 10 + 3;
        Point p = AppletRig.inApplet(g, 130, 23 + row * 32 - scroll);
        AppletRig.click(a, p.x, p.y);
        for (int i = 0; i < 200 && AppletRig.get(g, "animator") != null; i++) {
            AppletRig.settle();
        }
        assertEquals(matti.gui.Color2.RED, g.cells[n].getCurrentColor());
        assertTrue(g.cells[2 * n].isHidden());
        clickWidget(a, "resetButton");
        // Right of the "20" in the second row, between the last column and the scroll bar.
        Point beside = AppletRig.inApplet(g, 515, 55);
        // (515, 55) lies in the second row just right of the tenth column, so no cell may turn
        // red.
        AppletRig.click(a, beside.x, beside.y);
        for (int i = 2; i < g.cells.length; i++) {
            assertTrue(g.cells[i].getCurrentColor() != matti.gui.Color2.RED, "picked " + i);
        }
    }

    @Test
    void aHundredRowsEndAtAThousandWhichIsPickedInTheLastRow() throws Exception {
        SieveApplet a = AppletRig.open(108);
        SieveGrid g = withRows(a, "100");
        // A press at the bottom of the track scrolls to the end. There row 99 holds 991 to 1000,
        // and x 480 (30 + 9·50) is the tenth column.
        Point bar = AppletRig.inApplet(g, g.getWidth() - 8, g.getHeight() - 2);
        AppletRig.click(a, bar.x, bar.y);
        Point p = AppletRig.inApplet(g, 480, 23 + 99 * 32 - AppletRig.<Integer>get(g, "scrollY"));
        AppletRig.click(a, p.x, p.y);
        assertEquals(matti.gui.Color2.RED, g.cells[1000].getCurrentColor());
    }

    /** A click just right of the tenth column picks nothing, on the last row too. */
    @Test
    void aClickJustRightOfTheLastColumnPicksNothing() throws Exception {
        SieveApplet a = AppletRig.open(108);
        SieveGrid g = grid(a);
        Point bar = AppletRig.inApplet(g, g.getWidth() - 8, g.getHeight() - 2);
        AppletRig.click(a, bar.x, bar.y);
        // The tenth column ends at 505; the last row holds 191-200.
        Point p = AppletRig.inApplet(g, 507, 23 + 19 * 32 - AppletRig.<Integer>get(g, "scrollY"));
        AppletRig.click(a, p.x, p.y);
        // Every cell from 2 upward is checked for red.
        for (int i = 2; i < g.cells.length; i++) {
            assertTrue(g.cells[i].getCurrentColor() != matti.gui.Color2.RED, "picked " + i);
        }
    }
}
