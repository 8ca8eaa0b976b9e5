/*
 * Tests skip counting on the hundred chart of set 32 by clicking grid cells, spinner arrows and
 * buttons, and reads private fields to check the result. The grid's filled array of 100 flags is
 * turned into a string of numbers. By default counting goes by 2 from 2, so at the start only 2 is
 * filled. Practice accepts only the next number in the sequence, Show fills the whole sequence,
 * and Animate fills one number per tick until it is stopped or passes 100.
 */
package nlvm.counting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Skip counting on the hundred chart (set 32), driven through its buttons, spinners and grid. */
@Timeout(120)
class CountingAppletTest {

    static void clickNumber(CountingApplet a, NumberGrid grid, int n) throws Exception {
        // Each cell takes a tenth of the area. Number n sits at column (n-1)%10 and row (n-1)/10;
        // for n 14 that is column 3, row 1, clicked at 3w + w/2, h + h/2.
        int w = AppletRig.<Integer>get(grid, "areaWidth") / 10, h = AppletRig.<Integer>get(grid, "areaHeight") / 10;
        Point p = AppletRig.inApplet(grid, (n - 1) % 10 * w + w / 2, (n - 1) / 10 * h + h / 2);
        AppletRig.click(a, p.x, p.y);
    }

    static void clickWidget(CountingApplet a, String field, int dx, int dy) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        // A negative offset means the centre of the widget on that axis; a dy of 4 hits the
        // spinner's up arrow.
        Point p = AppletRig.inApplet(w, dx < 0 ? w.getWidth() / 2 : dx, dy < 0 ? w.getHeight() / 2 : dy);
        AppletRig.click(a, p.x, p.y);
    }

    static String filled(NumberGrid grid) throws Exception {
        boolean[] f = AppletRig.get(grid, "filled");
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            // Flag index i stands for number i+1, so flags 1 and 3 give "2 4".
            s.append(f[i] ? " " + (i + 1) : "");
        }
        return s.toString().trim();
    }

    @Test
    void practiceFillsTheNextNumberOnlyAndClearStartsOver() throws Exception {
        CountingApplet a = AppletRig.open(32);
        NumberGrid grid = AppletRig.get(a, "grid");
        clickNumber(a, grid, 4);
        // 7 is not the next number after 4, so it stays unfilled, and selectedCell still waits at
        // 6.
        clickNumber(a, grid, 7);
        assertEquals("2 4", filled(grid));
        assertEquals(6, (int) AppletRig.<Integer>get(grid, "selectedCell"));
        clickNumber(a, grid, 6);
        assertEquals("2 4 6", filled(grid));
        clickWidget(a, "startStopButton", -1, -1);
        // Stop clears the chart back to the starting number 2.
        assertEquals("2", filled(grid));
    }

    @Test
    void spinnersSetStepAndStartAndShowFillsTheSequence() throws Exception {
        CountingApplet a = AppletRig.open(32);
        NumberGrid grid = AppletRig.get(a, "grid");
        // One up click raises each setting from 2 to 3.
        clickWidget(a, "countBySpinner", -1, 4);   // up arrow: count by 3
        clickWidget(a, "startAtSpinner", -1, 4);   // up arrow: start at 3
        assertEquals("Count By: 3", AppletRig.<Canvas2>get(a, "countByLabel").text);
        assertEquals("Starting At: 3", AppletRig.<Canvas2>get(a, "startAtLabel").text);
        clickWidget(a, "showButton", -1, -1);
        StringBuilder want = new StringBuilder();
        // Show fills every multiple of 3 from 3 to 99.
        for (int n = 3; n <= 100; n += 3) {
            want.append(" ").append(n);
        }
        assertEquals(want.toString().trim(), filled(grid));
    }

    @Test
    void animateFillsOneNumberPerTickUntilStopped() throws Exception {
        CountingApplet a = AppletRig.open(32);
        NumberGrid grid = AppletRig.get(a, "grid");
        clickWidget(a, "animateButton", -1, -1);
        // 2.7 seconds is enough for several ticks, but only the prefix 2 4 6 is checked.
        Thread.sleep(2700);
        AppletRig.settle();
        assertTrue(filled(grid).startsWith("2 4 6"), filled(grid));
        clickWidget(a, "startStopButton", -1, -1);
        String stopped = filled(grid);
        assertFalse(AppletRig.<Boolean>get(a, "running"));
        Thread.sleep(1500);
        AppletRig.settle();
        // 1.5 seconds after Stop nothing more has been filled.
        assertEquals(stopped, filled(grid));
    }

    @Test
    void animateShadesOneHundredWhenTheCountReachesIt() throws Exception {
        CountingApplet a = AppletRig.open(32);
        NumberGrid grid = AppletRig.get(a, "grid");
        // Seventeen clicks raise the step from 2 to 19, and three raise the start from 2 to 5; 5 +
        // 5 × 19 = 100.
        for (int i = 0; i < 17; i++) {
            clickWidget(a, "countBySpinner", -1, 4);   // up arrow: count by 19
        }
        for (int i = 0; i < 3; i++) {
            clickWidget(a, "startAtSpinner", -1, 4);   // up arrow: start at 5
        }
        clickWidget(a, "animateButton", -1, -1);
        // Polls for up to about 10 seconds until 100 is filled.
        for (int i = 0; i < 100 && !filled(grid).endsWith("100"); i++) {
            Thread.sleep(100);
        }
        AppletRig.settle();
        assertEquals("5 24 43 62 81 100", filled(grid));
    }

    @Test
    void animateOffersStartAgainOnceTheCountPassesOneHundred() throws Exception {
        CountingApplet a = AppletRig.open(32);
        for (int i = 0; i < 18; i++) {
            clickWidget(a, "countBySpinner", -1, 4);   // up arrow: count by 20
        }
        clickWidget(a, "animateButton", -1, -1);
        Thread.sleep(7500);   // four ticks fill 22 42 62 82, the fifth finds 102
        AppletRig.settle();
        // Passing 100 stops the run and sets the button back to Start.
        assertEquals("Start", AppletRig.<matti.gui.controls.Button>get(a, "startStopButton").getLabel());
        assertFalse(AppletRig.<Boolean>get(a, "running"));
    }
}
