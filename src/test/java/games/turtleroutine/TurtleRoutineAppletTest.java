/*
 * Tests for the set 5 turtle routine applet, each opening its own applet with AppletRig.open(5).
 * Buttons are pressed by their field names, and progress is read from the canvas's phase and
 * cycles fields. Some tests run the animation for real time with Thread.sleep and then call
 * AppletRig.settle before reading state. The last test instead checks the drawing's direction from
 * the red pixels painted around the turtle's start.
 */
package games.turtleroutine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Turtle Routine (set 5): sliders set the routine, Run draws it step by step, Pause holds it, Reset restarts. */
@Timeout(120)
class TurtleRoutineAppletTest {

    static void press(TurtleRoutineApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(a, field));
    }

    static int phase(TurtleRoutineApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(a, "canvas"), "phase");
    }

    @Test
    void theAngleSliderSetsTheTurnOfTheRoutine() throws Exception {
        TurtleRoutineApplet a = AppletRig.open(5);
        Canvas2 s = AppletRig.get(a, "angleSlider");
        Point from = AppletRig.inApplet(s, s.getWidth() / 2, s.getHeight() / 2);
        // The drag ends 20 px past the slider's right end, and the angle comes out at 45.
        Point end = AppletRig.inApplet(s, s.getWidth() + 20, s.getHeight() / 2);
        AppletRig.drag(a, from.x, from.y, end.x, end.y);
        assertEquals(45, (int) AppletRig.get(AppletRig.get(a, "canvas"), "angle"));
        // Phase stays 0 because moving a slider does not start the routine.
        assertEquals(0, phase(a));
    }

    @Test
    void runStepsThroughTheRoutinePauseHoldsAndResetRestarts() throws Exception {
        TurtleRoutineApplet a = AppletRig.open(5);
        press(a, "runButton");
        Thread.sleep(1500);
        AppletRig.settle();
        TurtleAnimator canvas = AppletRig.get(a, "canvas");
        // Either check suffices, since phase may have returned to 0 after a full cycle ended.
        assertTrue(phase(a) > 0 || (int) AppletRig.get(canvas, "cycles") > 0);
        press(a, "pauseButton");
        int held = phase(a), cycles = AppletRig.get(canvas, "cycles");
        Thread.sleep(800);
        AppletRig.settle();
        // Over 800 ms of pause neither the phase nor the cycle count may change.
        assertEquals(held, phase(a));
        assertEquals(cycles, (int) AppletRig.get(canvas, "cycles"));
        press(a, "resetButton");
        assertEquals(0, phase(a));
        assertEquals(0, (int) AppletRig.get(canvas, "cycles"));
    }
    @Test
    void rtTurnsTheTurtleRightSoTheFirstRectangleLiesRightOfItsStart() throws Exception {
        TurtleRoutineApplet a = AppletRig.open(5);
        TurtleAnimator canvas = AppletRig.get(a, "canvas");
        press(a, "runButton");
        // Waits up to 500 times 10 ms, five seconds, for the first cycle to finish.
        for (int i = 0; i < 500 && (int) AppletRig.get(canvas, "cycles") < 1; i++) {
            Thread.sleep(10);
        }
        press(a, "pauseButton");
        // The first cycle (RT 15, Forward, RT 90, ...) draws its rectangle clockwise from the
        // start, up and to the right of it, so its red sides lie right of the start; a left turn
        // draws them on the left.
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        // The canvas point (0, 0) is the turtle's start.
        Point start = AppletRig.inApplet(canvas, new matti.geom.Point(0, 0));
        int left = 0, right = 0;
        for (int x = start.x - 150; x < start.x + 150; x++) {
            for (int y = start.y - 150; y < start.y + 150; y++) {
                java.awt.Color c = new java.awt.Color(im.getRGB(x, y));
                if (c.getRed() > 200 && c.getGreen() < 80 && c.getBlue() < 80) {
                    // A 2 px band each side of the start column counts toward neither side, so
                    // lines drawn through the start do not tip the result.
                    left += x < start.x - 2 ? 1 : 0;
                    right += x > start.x + 2 ? 1 : 0;
                }
            }
        }
        // At least 21 red pixels must lie right of the start and none left of it.
        assertTrue(right > 20 && left == 0, "left " + left + ", right " + right);
    }
}
