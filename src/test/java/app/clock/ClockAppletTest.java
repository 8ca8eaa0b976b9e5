/*
 * Tests the clock applet of set 2 by sending drags and clicks at applet coordinates computed from
 * the faces' private geometry, which is read through AppletRig. dragHand turns an angle into
 * points on a circle around the hand pivot, check clicks a checkbox near its left edge, and
 * arrowUp clicks the up arrow above a group of the digital clock. Most tests first uncheck the
 * current time box, which stops the timer so it cannot move the hands during a drag.
 */
package app.clock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.geom.IntPoint;
import matti.gui.Canvas2;

/** The clock (set 2): hands dragged, the clocks linked or not, live time and the seconds hand. */
@Timeout(120)
public class ClockAppletTest {

    /** Drags a hand ("minute" or "hour") from near its tip to the given angle (0 = 12 o'clock). */
    public static void dragHand(ClockApplet a, ClockFace face, String hand, double to) throws Exception {
        IntPoint c = AppletRig.get(face, "handPivot");
        // Angles are in radians, measured clockwise from 12, as the screen formulas below use.
        double from = AppletRig.<Double>get(face, hand + "Angle");
        // Grabbing at 85% of the hand's length lands on the hand itself, near its tip.
        double r = 0.85 * AppletRig.<Integer>get(face, hand + "Length");
        // x grows with sin and y shrinks with cos because screen y points down: from = π/2 gives
        // (c.x + r, c.y), the 3 o'clock side. The start is truncated and the end rounded.
        Point p = AppletRig.inApplet(face, c.x + (int) (r * Math.sin(from)), c.y - (int) (r * Math.cos(from)));
        // Dropped where the ticks are drawn: about the pivot the hands turn on.
        Point q = AppletRig.inApplet(face, c.x + (int) Math.round(r * Math.sin(to)), c.y - (int) Math.round(r * Math.cos(to)));
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
    }

    public static void check(ClockApplet a, Canvas2 box) throws Exception {
        // Clicks 6 px in from the left at half height, where the box is drawn.
        Point p = AppletRig.inApplet(box, 6, box.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void draggingTheHandsSetsTheTimeOnBothClocks() throws Exception {
        ClockApplet a = AppletRig.open(2);
        check(a, a.currentTimeCheckbox);
        // π/2 is a quarter turn, 15 minutes; then π sets the hour hand to 6, and the linked clock
        // must follow both.
        dragHand(a, a.mainClock, "minute", Math.PI / 2);
        assertEquals(15, a.mainClock.getMinute());
        dragHand(a, a.mainClock, "hour", Math.PI);
        assertEquals(6, a.mainClock.getHour());
        assertEquals(6, a.linkedClock.getHour());
        assertEquals(15, a.linkedClock.getMinute());
    }

    @Test
    void unlinkedClocksMoveAloneAndLinkingCopiesTheFace() throws Exception {
        ClockApplet a = AppletRig.open(2);
        check(a, a.currentTimeCheckbox);
        check(a, a.linkCheckbox);
        assertFalse(a.linkCheckbox.isChecked());
        int before = a.linkedClock.getMinute();
        // Half an hour away, wrapping past 60: before = 40 gives target 10.
        int target = (before + 30) % 60;
        // π/30 rad is one minute; the extra 0.5 drops the hand mid-minute, so target 10 lands at
        // 10.5 × 6° = 63°.
        dragHand(a, a.mainClock, "minute", (target + 0.5) * Math.PI / 30);
        assertEquals(target, a.mainClock.getMinute());
        assertEquals(before, a.linkedClock.getMinute());
        check(a, a.linkCheckbox);
        assertEquals(target, a.linkedClock.getMinute());
    }

    @Test
    void currentTimeRunsUntilUncheckedAndSecondsCanBeHidden() throws Exception {
        ClockApplet a = AppletRig.open(2);
        Date now = new Date();
        assertNotNull(a.timer);
        assertEquals(now.getHours() % 12, a.mainClock.getHour() % 12);
        // A delta of one minute allows the clock to tick between reading now and reading the
        // applet.
        assertEquals(now.getMinutes(), a.linkedClock.getMinute(), 1.0);
        check(a, a.currentTimeCheckbox);
        // Unchecking the current time box clears the timer.
        assertNull(a.timer);
        check(a, a.secondsCheckbox);
        assertFalse(AppletRig.<Boolean>get(a.mainClock, "secondsShown"));
        assertFalse(AppletRig.<Boolean>get(a.linkedClock, "secondsShown"));
        check(a, a.secondsCheckbox);
        assertTrue(AppletRig.<Boolean>get(a.mainClock, "secondsShown"));
    }

    /** Presses the up arrow of a group of the digital clock: 0 hours, 3 am/pm. */
    static void arrowUp(ClockApplet a, int group) throws Exception {
        ClockPanel clock = a.linkedClock;
        // Group 0 is hours and group 3 is am/pm; the click lands at the group's centre, 5 px below
        // the top of the arrows.
        int left = AppletRig.<int[]>get(clock, "groupLeft")[group], width = AppletRig.<int[]>get(clock, "groupWidth")[group];
        Point p = AppletRig.inApplet(clock, left + width / 2, AppletRig.<Integer>get(clock, "upTop") + 5);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void theFacePassingNoonTurnsTheDigitalClockToPmAndTheCurrentTimeGivesItsOwnHalf() throws Exception {
        ClockApplet a = AppletRig.open(2);
        check(a, a.currentTimeCheckbox);
        // 50.5 minutes puts the minute hand at 50, and the loop then steps the hour up to 11 on
        // the digital clock.
        dragHand(a, a.mainClock, "minute", 50.5 * Math.PI / 30);
        while (a.linkedClock.getHour() != 11)
            arrowUp(a, 0);
        // Forces am, so the following drag crosses noon rather than midnight.
        if (a.linkedClock.getAmPm().equals("pm"))
            arrowUp(a, 3);
        // From 11:50 am forward past 12 to 12:10: noon.
        dragHand(a, a.mainClock, "minute", 10.5 * Math.PI / 30);
        assertEquals(12, a.linkedClock.getHour());
        assertEquals(10, a.linkedClock.getMinute());
        assertEquals("pm", a.linkedClock.getAmPm());
        // The digital clock set to the other half of the day than now, then the current time shown.
        if (a.linkedClock.getAmPm().equals(new Date().getHours() < 12 ? "am" : "pm"))
            arrowUp(a, 3);
        check(a, a.currentTimeCheckbox);
        assertEquals(new Date().getHours() < 12 ? "am" : "pm", a.linkedClock.getAmPm());
    }
}
