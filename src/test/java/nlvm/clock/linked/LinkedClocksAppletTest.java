/*
 * Tests the linked clocks applet of set 21 by pressing the digital clock's arrow buttons, dragging
 * the analog minute hand and toggling checkboxes through ClockAppletTest.check. The tests check
 * that each clock sets the other while they are linked and that unlinking lets them move apart.
 * They also check the 15-minute step and that the checkboxes hide the clocks, the seconds and the
 * live time, the last of which clears the timer.
 */
package nlvm.clock.linked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import app.clock.ClockAppletTest;
import app.clock.ClockPanel;

/** Linked clocks (set 21): either clock sets the time, linking, minute steps and what is shown. */
@Timeout(120)
class LinkedClocksAppletTest {

    /** Presses the up (or down) arrow of a group of the digital clock: 0 hours, 1 minutes. */
    static void arrow(LinkedClocksApplet a, ClockPanel clock, int group, boolean up) throws Exception {
        // The arrow sits in the middle of its group's span, and 5 px below the top of the up or
        // down arrow row.
        int left = AppletRig.<int[]>get(clock, "groupLeft")[group], width = AppletRig.<int[]>get(clock, "groupWidth")[group];
        int y = up ? AppletRig.<Integer>get(clock, "upTop") : AppletRig.<Integer>get(clock, "downTop");
        Point p = AppletRig.inApplet(clock, left + width / 2, y + 5);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void eitherClockSetsTheLinkedTime() throws Exception {
        LinkedClocksApplet a = AppletRig.open(21);
        // Unticking the live time stops the timer, as the last test shows, so the minute cannot
        // tick on during the test.
        ClockAppletTest.check(a, a.timeCheckbox);
        int minute = a.digitalClock.getMinute();
        arrow(a, a.digitalClock, 1, true);
        // The modulo wraps minute 59 to 0.
        assertEquals((minute + 1) % 60, a.digitalClock.getMinute());
        assertEquals((minute + 1) % 60, a.analogClock.getMinute());
        // An angle just past π sets the minute hand to 30.
        ClockAppletTest.dragHand(a, a.analogClock, "minute", Math.PI + 0.02);
        assertEquals(30, a.analogClock.getMinute());
        assertEquals(30, a.digitalClock.getMinute());
    }

    @Test
    void unlinkedClocksMoveAloneAndTheMinuteStepApplies() throws Exception {
        LinkedClocksApplet a = AppletRig.open(21);
        ClockAppletTest.check(a, a.unlinkButton);
        // Unlinking also stops the live-time timer.
        assertNull(a.timer);
        int analog = a.analogClock.getMinute();
        arrow(a, a.digitalClock, 1, true);
        assertEquals(analog, a.analogClock.getMinute());
        // The 15-minute step rounds both clocks to minute 0.
        ClockAppletTest.check(a, a.inc15Button);
        assertEquals(0, a.digitalClock.getMinute());
        assertEquals(0, a.analogClock.getMinute());
        arrow(a, a.digitalClock, 1, true);
        arrow(a, a.digitalClock, 1, true);
        // Two up presses step 0 to 15 to 30, and only on the digital clock.
        assertEquals(30, a.digitalClock.getMinute());
        assertEquals(0, a.analogClock.getMinute());
    }

    @Test
    void checkboxesHideClocksSecondsAndTheLiveTime() throws Exception {
        LinkedClocksApplet a = AppletRig.open(21);
        // The live-time timer runs as soon as the set opens.
        assertNotNull(a.timer);
        ClockAppletTest.check(a, a.digitalCheckbox);
        assertFalse(a.digitalClock.isVisible());
        ClockAppletTest.check(a, a.analogCheckbox);
        assertFalse(a.analogClock.isVisible());
        ClockAppletTest.check(a, a.secondsCheckbox);
        // secondsShown is a field of the digital clock, read through AppletRig.
        assertFalse(AppletRig.<Boolean>get(a.digitalClock, "secondsShown"));
        ClockAppletTest.check(a, a.timeCheckbox);
        assertNull(a.timer);
    }
}
