/*
 * Drives the match-clocks activity with simulated clicks and drags and reads its feedback text.
 * Private fields are reached by name through AppletRig. The first test steps the digital clock
 * with its up arrows until it agrees with the face. The second moves the face's hands to agree
 * with the digital clock.
 */
package nlvm.clock.matchclocks;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import app.clock.ClockAppletTest;
import app.clock.ClockFace;
import app.clock.ClockPanel;

/** Match clocks (set 22): the learner sets one clock to the other's time and checks it. */
@Timeout(120)
class MatchClocksAppletTest {

    /**
     * Clicks the up arrow of one digit group: horizontally centred in the group and 5 pixels below
     * the arrow row's top, converted from clock to applet pixels. Group 0 is stepped for hours and
     * group 1 for minutes.
     */
    static void arrowUp(MatchClocksApplet a, ClockPanel clock, int group) throws Exception {
        int left = AppletRig.<int[]>get(clock, "groupLeft")[group], width = AppletRig.<int[]>get(clock, "groupWidth")[group];
        Point p = AppletRig.inApplet(clock, left + width / 2, AppletRig.<Integer>get(clock, "upTop") + 5);
        AppletRig.click(a, p.x, p.y);
    }

    static String feedback(MatchClocksApplet a) throws Exception {
        return AppletRig.get(a.feedbackLabel, "text");
    }

    @Test
    void theDigitalArrowsMatchTheFaceAndCheckJudgesIt() throws Exception {
        MatchClocksApplet a = AppletRig.open(22);
        ClockFace face = AppletRig.get(a, "mainClock");
        ClockPanel digital = AppletRig.get(a, "linkedClock");
        click(a, a.checkButton);
        assertEquals("Try again", feedback(a));
        // Hours are compared mod 12, so a digital 12 matches a face at 0. The 12-click cap ends
        // the loop even if the arrows never reach the face's hour.
        for (int i = 0; i < 12 && digital.getHour() % 12 != face.getHour() % 12; i++) {
            arrowUp(a, digital, 0);
        }
        // At most 60 clicks cover every minute value once.
        for (int i = 0; i < 60 && digital.getMinute() != face.getMinute(); i++) {
            arrowUp(a, digital, 1);
        }
        click(a, a.checkButton);
        assertEquals("Correct!", feedback(a));
    }

    @Test
    void newProblemsAskForTheFaceToBeSetByDraggingItsHands() throws Exception {
        MatchClocksApplet a = AppletRig.open(22);
        ClockFace face = AppletRig.get(a, "mainClock");
        ClockPanel digital = AppletRig.get(a, "linkedClock");
        // The problem just shown is taken to sit one before problemIndex. Adding the length keeps
        // the index non-negative: problemIndex 0 with 5 problems gives slot 4. Clicking stops once
        // that problem's first entry is 1, the kind whose analog hint the next assertion expects.
        for (int i = 0; i < a.problems.length && a.problems[(a.problemIndex + a.problems.length - 1) % a.problems.length][0] != 1; i++) {
            click(a, a.newProblemButton);
        }
        assertEquals(true, a.analogHint.isVisible());
        int hour = digital.getHour(), minute = digital.getMinute();
        // A minute m sits at m·π/30 radians (6° each), and an hour h at (h mod 12)·π/6. The small
        // added offsets place each hand just inside the wanted value, not on its boundary.
        ClockAppletTest.dragHand(a, face, "minute", minute * Math.PI / 30 + 0.02);
        ClockAppletTest.dragHand(a, face, "hour", (hour % 12) * Math.PI / 6 + 0.1);
        assertEquals(minute, face.getMinute());
        click(a, a.checkButton);
        assertEquals("Correct!", feedback(a));
    }
}
