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
        Point end = AppletRig.inApplet(s, s.getWidth() + 20, s.getHeight() / 2);
        AppletRig.drag(a, from.x, from.y, end.x, end.y);
        assertEquals(45, (int) AppletRig.get(AppletRig.get(a, "canvas"), "angle"));
        assertEquals(0, phase(a));
    }

    @Test
    void runStepsThroughTheRoutinePauseHoldsAndResetRestarts() throws Exception {
        TurtleRoutineApplet a = AppletRig.open(5);
        press(a, "runButton");
        Thread.sleep(1500);
        AppletRig.settle();
        TurtleAnimator canvas = AppletRig.get(a, "canvas");
        assertTrue(phase(a) > 0 || (int) AppletRig.get(canvas, "cycles") > 0);
        press(a, "pauseButton");
        int held = phase(a), cycles = AppletRig.get(canvas, "cycles");
        Thread.sleep(800);
        AppletRig.settle();
        assertEquals(held, phase(a));
        assertEquals(cycles, (int) AppletRig.get(canvas, "cycles"));
        press(a, "resetButton");
        assertEquals(0, phase(a));
        assertEquals(0, (int) AppletRig.get(canvas, "cycles"));
    }
}
