/*
 * Drives the Game of Life activity through its buttons, preset list and two child windows, and
 * compares its boards with an independent model. The cells helper snapshots a board's liveness,
 * next computes the expected successor of a snapshot, and each test checks the applet's board or
 * labels against these after pressing controls found by field name. Child windows are reached
 * through the applet's initFrame and predictionFrame fields after pressing the button that opens
 * each one.
 */
package nlvm.heart.gameoflife;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Game of Life (set 61) with its Create Your World and Master the Rules windows. */
@Timeout(120)
class GameOfLifeAppletTest {

    /**
     * Clicks the widget held in the applet field with the given name.
     */
    static void press(matti.gui.MApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(a, field));
    }

    /**
     * Copies only liveness into a fresh array indexed like the board, first index the column as
     * getCell takes it; every row is assumed to have the first row's length.
     */
    static boolean[][] cells(LifeBoard b) throws Exception {
        Cell[][] c = AppletRig.get(b, "cells");
        boolean[][] r = new boolean[c.length][c[0].length];
        for (int i = 0; i < c.length; i++)
            for (int j = 0; j < c[0].length; j++)
                r[i][j] = c[i][j].isAlive();
        return r;
    }

    /** Conway's rule on a board whose edges wrap. */
    static boolean[][] next(boolean[][] s) {
        // Adding w or h before the remainder keeps the index non-negative: at i = 0, di = -1 gives
        // (0 - 1 + w) % w = w - 1, the far edge.
        int w = s.length, h = s[0].length;
        boolean[][] r = new boolean[w][h];
        for (int i = 0; i < w; i++)
            for (int j = 0; j < h; j++) {
                int n = 0;
                for (int di = -1; di <= 1; di++)
                    for (int dj = -1; dj <= 1; dj++)
                        if ((di != 0 || dj != 0) && s[(i + di + w) % w][(j + dj + h) % h])
                            n++;
                // && binds tighter than ||, so a cell lives with exactly three neighbours, or with
                // two if it is already alive.
                r[i][j] = n == 3 || n == 2 && s[i][j];
            }
        return r;
    }

    /**
     * Reads the text of the generation label, such as "Generation = 1".
     */
    static String generation(GameOfLifeApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(a, "generationLabel"), "text");
    }

    @Test
    void stepForwardFollowsTheRulesAndStepBackAndRecallUndoIt() throws Exception {
        GameOfLifeApplet a = AppletRig.open(61);
        LifeBoard board = AppletRig.get(a, "board");
        boolean[][] start = cells(board);
        press(a, "stepForwardButton");
        assertArrayEquals(next(start), cells(board));
        assertEquals("Generation = 1", generation(a));
        press(a, "stepForwardButton");
        assertArrayEquals(next(next(start)), cells(board));
        press(a, "stepBackButton");
        assertArrayEquals(next(start), cells(board));
        assertEquals("Generation = 1", generation(a));
        // Recall returns to the board the test started with and resets the counter to 0, even
        // after a step back.
        press(a, "recallButton");
        assertArrayEquals(start, cells(board));
        assertEquals("Generation = 0", generation(a));
    }

    @Test
    void runAdvancesUntilPausedAndClearEmptiesTheWorld() throws Exception {
        GameOfLifeApplet a = AppletRig.open(61);
        press(a, "runButton");
        Thread.sleep(700);
        AppletRig.settle();
        // While running, the run button is labelled Pause; pressing it again stops the run.
        assertEquals("Pause", AppletRig.get(AppletRig.get(a, "runButton"), "label"));
        press(a, "runButton");
        String g = generation(a);
        assertTrue(!g.equals("Generation = 0"), g);
        // A label unchanged after 400 more milliseconds shows the run has stopped.
        Thread.sleep(400);
        assertEquals(g, generation(a));
        press(a, "clearButton");
        for (boolean[] column : cells(AppletRig.get(a, "board")))
            for (boolean alive : column)
                assertTrue(!alive);
    }

    @Test
    void aPresetFromTheListReplacesTheWorld() throws Exception {
        GameOfLifeApplet a = AppletRig.open(61);
        brilara.gui.lists.DropDownListBox list = AppletRig.get(a, "patternList");
        AppletRig.run(() -> list.listItemSelected(null, list.getItem(11)));   // Glider Gun, as the popup hands it on
        LifeBoard board = AppletRig.get(a, "board");
        LifeBoard check = new LifeBoard(new matti.gui.MApplet());
        // The reference board is sized 90 by 88, the main board's size as the later count of 90 *
        // 88 live cells also shows, so both snapshots have the same shape.
        check.setBoardSize(90, 88);
        new PatternLoader(check).loadPattern("GliderGun");
        assertArrayEquals(cells(check), cells(board));
    }

    @Test
    void aWorldDrawnInTheWindowIsLoadedIntoTheMainBoard() throws Exception {
        GameOfLifeApplet a = AppletRig.open(61);
        press(a, "createWorldButton");
        WorldFrame frame = (WorldFrame) a.initFrame;
        InitializationBoard init = AppletRig.get(frame, "worldBoard");
        LifeBoard small = AppletRig.get(init, "board");
        for (int c = 2; c <= 4; c++) {   // a row of three: a blinker
            // Cells are 20 pixels, so c * 20 + 10 is the middle of column c and 5 * 20 + 10 the
            // middle of row 5: cells (2, 5), (3, 5) and (4, 5).
            Point p = AppletRig.inApplet(small, c * 20 + 10, 5 * 20 + 10);
            AppletRig.click(init, p.x, p.y);
        }
        assertTrue(small.getCell(3, 5).isAlive());
        press(init, "loadWorldButton");
        LifeBoard board = AppletRig.get(a, "board");
        // The drawn world lands offset by 45 columns and 35 rows, so (3, 5) becomes (48, 40); a
        // count of 3 shows nothing else came alive.
        assertTrue(board.getCell(45 + 3, 35 + 5).isAlive());
        assertEquals(3, count(cells(board)));
        AppletRig.run(() -> ((matti.text.KeyEvent) get(init, "percentField")).setText("100"));
        press(init, "loadRandomButton");
        // At 100 percent the random load fills every one of the 90 * 88 = 7920 cells.
        assertEquals(90 * 88, count(cells(board)));
        AppletRig.run(frame::dispose);
    }

    @Test
    void theRulesWindowChecksAPredictionAndClosesItself() throws Exception {
        GameOfLifeApplet a = AppletRig.open(61);
        press(a, "rulesButton");
        RulesFrame frame = (RulesFrame) a.predictionFrame;
        PredictionBoard rules = AppletRig.get(frame, "rulesApplet");
        RuleBoard board = AppletRig.get(rules, "puzzleBoard");
        // The model's successor of the puzzle board decides which cells must be marked.
        boolean[][] now = cells(board), then = next(now);
        press(rules, "checkButton");   // nothing marked: wrong, since cells change
        assertEquals("Try again!", AppletRig.get(AppletRig.get(rules, "resultLabel"), "text"));
        // The puzzle is 11 by 11 with 25-pixel cells; i * 25 + 12 clicks the middle of each cell
        // whose state changes.
        for (int i = 0; i < 11; i++)
            for (int j = 0; j < 11; j++)
                if (now[i][j] != then[i][j]) {
                    Point p = AppletRig.inApplet(board, i * 25 + 12, j * 25 + 12);
                    AppletRig.click(rules, p.x, p.y);
                }
        press(rules, "checkButton");
        assertEquals("Good job!  You are correct!", AppletRig.get(AppletRig.get(rules, "resultLabel"), "text"));
        press(rules, "checkButton");   // now the button steps the board
        assertArrayEquals(then, cells(board));
        press(rules, "nextProblemButton");
        assertEquals("Go to Problem 1", AppletRig.get(AppletRig.get(rules, "nextProblemButton"), "label"));
        press(rules, "closeButton");
        // Close clears the applet's reference to the window while the local still holds it.
        assertNull(a.predictionFrame);
        assertNotNull(frame);
    }

    /**
     * Number of live cells in a snapshot.
     */
    static int count(boolean[][] s) {
        int n = 0;
        for (boolean[] column : s)
            for (boolean alive : column)
                if (alive)
                    n++;
        return n;
    }

    /**
     * Rethrows any failure unchecked, which lets it be called inside the lambda handed to
     * AppletRig.run.
     */
    static Object get(Object o, String name) {
        try {
            return AppletRig.get(o, name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
