/*
 * Drives the Ladybug activity of set 70 and checks its program of moves. Move buttons add steps to
 * the command panel and the board's moves array. Selecting a step shows the trail drawn up to it,
 * and Start plays the steps. The tests also cover deleting a selected step, the leaf controls, and
 * a program saved through AppFrame and loaded back.
 */
package nlvm.ladybug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppFrame;
import app.activity.AppletRig;

/** Ladybug (set 70): move buttons add steps, Start plays them, Clear All empties, a saved program opens again. */
@Timeout(120)
class LadyBugAppletTest {

    /**
     * The widget is taken from the named field and clicked.
     */
    static void press(LadyBugApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(a, field));
    }

    /**
     * The number of steps comes from the CommandPanel held in the applet's ladybug field.
     */
    static int steps(LadyBugApplet a) throws Exception {
        return AppletRig.<CommandPanel>get(a, "ladybug").getCount();
    }

    @Test
    void movesAreAddedAndPlayedToTheEnd() throws Exception {
        LadyBugApplet a = AppletRig.open(70);
        press(a, "forwardButton");
        press(a, "turnRight90Button");
        press(a, "forwardButton");
        assertEquals(3, steps(a));
        BugView board = AppletRig.get(a, "board");
        Move[] moves = AppletRig.get(board, "moves");
        assertEquals(3, (int) AppletRig.get(board, "moveCount"));
        // Both forward moves must have a positive length; for the turn, only the size of its
        // angle, pi / 2, is checked and not its sign.
        assertTrue(moves[0].getDistance() > 0 && moves[2].getDistance() > 0);
        assertEquals(Math.PI / 2, Math.abs(moves[1].getAngle()), 1e-9);
        // The last step clicked shows the bug's way there: heading right, the right turn sends it down the screen.
        CommandSlot last = AppletRig.<CommandSlot[]>get(AppletRig.get(a, "ladybug"), "slots")[2];
        // The centre of the third slot is mapped to the applet; clicking it selects the last step,
        // so the board draws the trail up to it.
        Point p = AppletRig.inApplet(AppletRig.get(a, "ladybug"), last.x + last.width / 2, last.y + last.height / 2);
        AppletRig.click(a, p.x, p.y);
        matti.geom.Point start = AppletRig.get(board, "origin");
        double d = moves[0].getDistance();
        // After moving d forward, the bug turns and moves again, so its trail passes d / 2 to one
        // side of the point d ahead of the start. The trail must lie on the minus-y side and must
        // be absent on the plus-y side.
        assertTrue(trailNear(a, board, new matti.geom.Point(start.x + d, start.y - d / 2)));
        assertTrue(!trailNear(a, board, new matti.geom.Point(start.x + d, start.y + d / 2)));
        press(a, "startButton");
        // Waits up to 6 s for the board to stop running.
        for (int i = 0; i < 60 && board.isRunning(); i++) {
            Thread.sleep(100);
        }
        assertEquals(-1, (int) AppletRig.get(board, "step"));   // played all and halted
        press(a, "clearAllButton");
        assertEquals(0, steps(a));
    }

    /** Whether the bug's trail colour is painted within a pixel of the world point. */
    static boolean trailNear(LadyBugApplet a, BugView board, matti.geom.Point p) throws Exception {
        // Repaints the applet and compares exact ARGB values with the board's trail colour. Only
        // the mapped pixel and its left and right neighbours are tested.
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        int trail = AppletRig.<java.awt.Color>get(board, "color").getRGB();
        Point at = AppletRig.inApplet(board, p);
        for (int dx = -1; dx <= 1; dx++) {
            if (im.getRGB(at.x + dx, at.y) == trail) {
                return true;
            }
        }
        return false;
    }

    @Test
    void aSavedProgramOpensAgain() throws Exception {
        LadyBugApplet a = AppletRig.open(70);
        press(a, "backwardButton");
        press(a, "turnLeft45Button");
        // Reaches AppFrame's static instance and its private serializeApplet by reflection, writes
        // the result to a temporary file, and then clears the program before loading that file
        // back.
        java.lang.reflect.Field i = AppFrame.class.getDeclaredField("instance");
        java.lang.reflect.Method m = AppFrame.class.getDeclaredMethod("serializeApplet");
        i.setAccessible(true);
        m.setAccessible(true);
        Path f = Files.createTempFile("ladybug", ".xml");
        Files.writeString(f, (String) m.invoke(i.get(null)));
        press(a, "clearAllButton");
        AppletRig.loadState(f);
        assertEquals(2, steps(a));
        Move[] moves = AppletRig.get(AppletRig.get(a, "board"), "moves");
        // A backward move is stored with a negative distance, and the 45-degree left turn with an
        // angle of size pi / 4.
        assertTrue(moves[0].getDistance() < 0);
        assertEquals(Math.PI / 4, Math.abs(moves[1].getAngle()), 1e-9);
    }

    @Test
    void aSelectedStepIsDeletedAndTheLeafIsShownAndMoved() throws Exception {
        LadyBugApplet a = AppletRig.open(70);
        press(a, "forwardButton");
        press(a, "turnLeft90Button");
        CommandPanel panel = AppletRig.get(a, "ladybug");
        CommandSlot first = AppletRig.<CommandSlot[]>get(panel, "slots")[0];
        Point p = AppletRig.inApplet(panel, first.x + first.width / 2, first.y + first.height / 2);
        // The first step must be selected before clearStepButton is pressed; that deletes it and
        // leaves one step.
        AppletRig.click(a, p.x, p.y);
        press(a, "clearStepButton");
        assertEquals(1, steps(a));
        BugView board = AppletRig.get(a, "board");
        press(a, "showToggleButton");
        assertTrue(AppletRig.<Boolean>get(board, "leafVisible"));
        matti.geom.Pixel before = board.getLeafPosition();
        press(a, "newOrMoveButton");
        assertTrue(before != board.getLeafPosition());   // a new random place
    }

    @Test
    void theProgramFillsUpToItsLastStep() throws Exception {
        LadyBugApplet a = AppletRig.open(70);
        matti.gui.Canvas2 b = AppletRig.get(a, "turnRight90Button");
        Point p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        // All 150 press-and-release pairs go out in one run with no clicked event, so each pair
        // must add a step for the count to reach 150.
        AppletRig.run(() -> {
            for (int i = 0; i < 150; i++) {
                for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED}) {
                    a.dispatchEvent(new java.awt.event.MouseEvent(a, id, System.currentTimeMillis(),
                            java.awt.event.InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, java.awt.event.MouseEvent.BUTTON1));
                }
            }
        });
        assertEquals(150, steps(a));
    }
}
