package nlvm.towers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Towers of Hanoi (set 115): disks dragged between pegs, counted, undone, reset and resized. */
@Timeout(120)
class TowersAppletTest {

    /** Drags the top disk of peg from to peg to, as far across as the pegs stand apart. */
    static void move(TowersApplet a, int from, int to) throws Exception {
        TowerPuzzleView view = AppletRig.get(a, "puzzleView");
        Peg[] pegs = AppletRig.get(view, "pegs");
        TowerBlock disk = pegs[from].disks[pegs[from].diskCount - 1];
        Point p = AppletRig.inApplet(view, disk.getBoundingBox().getCenter());
        int dx = pegs[to].basePoint.x - pegs[from].basePoint.x;
        AppletRig.drag(a, p.x, p.y, p.x + dx, p.y - 40);
    }

    static String moves(TowersApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(AppletRig.get(a, "puzzleView"), "moveCountLabel"), "text");
    }

    static void click(TowersApplet a, String field, boolean upper) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        Point p = AppletRig.inApplet(w, w.getWidth() / 2, upper ? 5 : w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    static int count(TowersApplet a, int peg) throws Exception {
        return AppletRig.<Peg[]>get(AppletRig.get(a, "puzzleView"), "pegs")[peg].diskCount;
    }

    /** The pixel column of the disk's centre and that of the peg it is on agree. */
    static void assertOnPeg(TowersApplet a, int peg, TowerBlock disk) throws Exception {
        TowerPuzzleView view = AppletRig.get(a, "puzzleView");
        Peg p = AppletRig.<Peg[]>get(view, "pegs")[peg];
        assertEquals(p.basePoint.x, view.toScreen(disk.getCenter()).x, 1);
    }

    @Test
    void aDiskGoesOnlyOntoALargerOneAndTheLastMoveCanBeUndone() throws Exception {
        TowersApplet a = AppletRig.open(115);
        int n = count(a, 0);
        assertEquals(n + " Disks", AppletRig.get(AppletRig.get(a, "diskCountLabel"), "text"));
        Peg[] pegs = AppletRig.get(AppletRig.get(a, "puzzleView"), "pegs");
        TowerBlock small = pegs[0].disks[n - 1], large = pegs[0].disks[n - 2];
        matti.geom.Point home = large.getCenter();
        move(a, 0, 2);
        assertEquals(1, count(a, 2));
        assertOnPeg(a, 2, small);
        assertEquals("Number of Moves = 1", moves(a));
        move(a, 0, 2);   // a larger disk onto the smaller: it goes back
        assertEquals(n - 1, count(a, 0));
        assertEquals(1, count(a, 2));
        assertEquals(home.x, large.getCenter().x, 1e-9);
        assertEquals(home.y, large.getCenter().y, 1e-9);
        assertEquals("Number of Moves = 1", moves(a));
        click(a, "undoButton", false);
        assertEquals(n, count(a, 0));
        assertOnPeg(a, 0, small);
        assertEquals("Number of Moves = 0", moves(a));
        move(a, 0, 1);   // the disk taken back is on view and can be moved again
        assertEquals(1, count(a, 1));
        assertEquals("Number of Moves = 1", moves(a));
    }

    /** The move count's box starts on the table's front bar: its text is laid over the table, not under it. */
    @Test
    void theMoveCountIsReadOverTheTable() throws Exception {
        TowersApplet a = AppletRig.open(115);
        Canvas2 label = AppletRig.get(AppletRig.get(a, "puzzleView"), "moveCountLabel");
        java.awt.image.BufferedImage shown = AppletRig.painted(a);
        AppletRig.run(() -> label.setVisible(false));
        java.awt.image.BufferedImage hidden = AppletRig.painted(a);
        // The text's pixels within the bar's rows (the box's top 16 rows), right of its first letter.
        Point at = AppletRig.inApplet(label, 0, 0);
        int n = 0;
        for (int x = at.x + 30; x < at.x + label.getWidth(); x++) {
            for (int y = at.y; y < at.y + 16; y++) {
                n += shown.getRGB(x, y) != hidden.getRGB(x, y) ? 1 : 0;
            }
        }
        assertTrue(n > 100, n + " pixels of the move count show over the table");
    }

    @Test
    void onlyTheTopDiskLightsUpUnderThePointer() throws Exception {
        TowersApplet a = AppletRig.open(115);
        TowerPuzzleView view = AppletRig.get(a, "puzzleView");
        Peg peg = AppletRig.<Peg[]>get(view, "pegs")[0];
        for (int i : new int[] {peg.diskCount - 1, 0, peg.diskCount - 1}) {
            // Near the disk's left end, where the next disk's box (9/16 as tall as wide) doesn't reach.
            matti.geom.Rectangle box = peg.disks[i].getBoundingBox();
            Point p = AppletRig.inApplet(view, new matti.geom.Point(box.getCenter().x - box.width / 2 + 0.2, box.getCenter().y));
            AppletRig.run(() -> a.dispatchEvent(new java.awt.event.MouseEvent(a, java.awt.event.MouseEvent.MOUSE_MOVED,
                    0, 0, p.x, p.y, 0, false)));
            assertEquals(i > 0, (boolean) AppletRig.get(peg.disks[peg.diskCount - 1], "highlighted"));
            assertEquals(false, (boolean) AppletRig.get(peg.disks[0], "highlighted"));
        }
    }

    @Test
    void theDiskCountRestartsAndTheSolvedTowerIsComparedWithTheOptimum() throws Exception {
        TowersApplet a = AppletRig.open(115);
        Canvas2 input = AppletRig.get(a, "diskCountInput");
        for (int i = 0; i < 6; i++) {
            Point p = AppletRig.inApplet(input, input.getWidth() / 2, input.getHeight() - 4);
            AppletRig.click(a, p.x, p.y);
        }
        assertEquals("2 Disks", AppletRig.get(AppletRig.get(a, "diskCountLabel"), "text"));
        assertEquals(2, count(a, 0));
        move(a, 0, 1);
        move(a, 0, 2);
        move(a, 1, 2);
        assertEquals(2, count(a, 2));
        assertEquals("You moved the tower using as few moves as possible: 3", moves(a));
        click(a, "resetButton", false);
        assertEquals(2, count(a, 0));
        assertEquals("Number of Moves = 0", moves(a));
    }
}
