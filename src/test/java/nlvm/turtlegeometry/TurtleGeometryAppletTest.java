/*
 * Drives TurtleGeometryApplet through its buttons and messageBoxes arrays, whose indexes are tied
 * to the applet's layout. choose opens a dialog from a command button and presses one of its
 * choices, which adds a command to program. A run started with buttons[0] proceeds on its own, so
 * the tests poll stepIndex every 100 ms, at most 50 times, before checking the turtle's position,
 * step count and arrows. Other tests check how the program strip scrolls and lays out, and which
 * maze and rocks layouts show, down to one painted pixel.
 */
package nlvm.turtlegeometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Turtle Geometry (set 119): a program of steps, a turn and a colour runs, goes back one step and is cleared; the program scrolls; worlds show. */
@Timeout(120)
class TurtleGeometryAppletTest {

    /** Opens dialog n with its command button, then presses its choice. */
    static void choose(TurtleGeometryApplet a, int command, int dialog, int choice) throws Exception {
        // The dialog's choice buttons are read from its "buttons" field after the command button
        // has opened it.
        AppletRig.click(a, a.buttons[command]);
        Canvas2[] choices = AppletRig.get(a.messageBoxes[dialog], "buttons");
        AppletRig.click(a, choices[choice]);
    }

    @Test
    void aProgramRunsGoesBackAStepAndIsCleared() throws Exception {
        TurtleGeometryApplet a = AppletRig.open(119);
        // When run, each buttons[3] command moves the turtle one unit up: two give y = 2, and
        // after the right turn three steps give x = 3.
        AppletRig.click(a, a.buttons[3]);
        AppletRig.click(a, a.buttons[3]);
        choose(a, 5, 1, 6);   // right 90
        choose(a, 12, 4, 1);  // red pen
        choose(a, 4, 0, 2);   // 3 steps
        assertEquals(10, a.program.count);
        AppletRig.click(a, a.buttons[0]);
        // Waits up to 5 s for stepIndex to reach 5 and stops early once it does; a run that stalls
        // fails the asserts below instead of hanging.
        for (int i = 0; i < 50 && a.stepIndex < 5; i++) {
            Thread.sleep(100);
        }
        PointsListener t = a.turtle;
        assertEquals(3, t.getPosition().x, 1e-9);
        assertEquals(2, t.getPosition().y, 1e-9);
        // The last arrow drawn carries the red pen's colour.
        assertEquals(new java.awt.Color(217, 43, 43), ((TurtleArrow) t.arrows.lastElement()).color);
        // buttons[9] takes the program back one command, so the three steps go and stepCount drops
        // to 2.
        AppletRig.click(a, a.buttons[9]);   // go back one: the three steps are undone
        assertEquals(2, t.stepCount);
        assertEquals(0, t.getPosition().x, 1e-9);
        AppletRig.click(a, a.buttons[11]);  // New
        assertEquals(0, a.program.count);
    }

    @Test
    void newAfterAPauseStartsTheNextRunAtTheStart() throws Exception {
        TurtleGeometryApplet a = AppletRig.open(119);
        choose(a, 5, 1, 6);   // right 90
        AppletRig.click(a, a.buttons[3]);
        AppletRig.click(a, a.buttons[3]);
        AppletRig.click(a, a.buttons[0]);
        // Pauses the first run once the right turn has run (stepIndex at least 1). New then starts
        // a program of one up-move, which must begin from a reset heading: (0, 1) shows the old
        // turn was not kept.
        for (int i = 0; i < 50 && a.stepIndex < 1; i++) {
            Thread.sleep(100);
        }
        AppletRig.click(a, a.buttons[1]);   // pause after the turn
        AppletRig.click(a, a.buttons[11]);  // New
        AppletRig.click(a, a.buttons[3]);
        AppletRig.click(a, a.buttons[0]);
        for (int i = 0; i < 50 && a.stepIndex < 1; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, a.turtle.getPosition().x, 1e-9);   // up from the start, not to the right
        assertEquals(1, a.turtle.getPosition().y, 1e-9);
    }

    @Test
    void theLeftScrollButtonBringsBackTheFirstCommands() throws Exception {
        TurtleGeometryApplet a = AppletRig.open(119);
        // Eleven commands overflow the strip; buttons[7] then shifts the first command 50 px to
        // the right.
        for (int i = 0; i < 11; i++) {
            AppletRig.click(a, a.buttons[3]);
        }
        int x = a.program.buttons[0].getLocation().x;
        AppletRig.click(a, a.buttons[7]);
        assertEquals(x + 50, a.program.buttons[0].getLocation().x);
    }

    @Test
    void theLastCommandAddedStaysInsideTheProgramStrip() throws Exception {
        TurtleGeometryApplet a = AppletRig.open(119);
        for (int i = 0; i < 9; i++) {
            AppletRig.click(a, a.buttons[3]);
        }
        // With nine commands, the right edge of the last command's rect must stay within the
        // strip's width.
        matti.geom.Rect last = a.program.buttons[a.program.count - 1];
        assertTrue(last.x + last.width <= a.program.getWidth());
    }

    @Test
    void aWorldShowsItsLayoutsInTurn() throws Exception {
        TurtleGeometryApplet a = AppletRig.open(119);
        // One maze press turns on maze mode with mazeCount and mazeIndex both 2; rocks presses
        // move rocksIndex to 2, then to 1.
        AppletRig.click(a, a.mazeButton);
        PointsListener t = a.turtle;
        assertEquals(true, t.mazeMode);
        assertEquals(2, t.mazeCount);
        assertEquals(2, t.mazeIndex);
        AppletRig.click(a, a.rocksButton);
        assertEquals(2, t.rocksIndex);
        AppletRig.click(a, a.rocksButton);
        assertEquals(1, t.rocksIndex);
        // Image type 1 is TYPE_INT_RGB; paint runs through AppletRig.run. World point (0, 3) is
        // mapped to the screen by the turtle view and then into applet coordinates, where layout 1
        // paints gray.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(700, 550, 1);
        AppletRig.run(() -> a.paint(image.getGraphics()));
        Point rock = AppletRig.inApplet(t, t.toScreen(new matti.geom.Point(0, 3)).x, t.toScreen(new matti.geom.Point(0, 3)).y);
        assertEquals(java.awt.Color.GRAY.getRGB(), image.getRGB(rock.x, rock.y));
    }
}
