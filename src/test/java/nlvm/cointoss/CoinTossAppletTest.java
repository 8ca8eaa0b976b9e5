/*
 * Tests the coin-tossing activity by typing settings into its fields, pressing Start, Pause,
 * Resume and Clear, and reading the toss statistics. A chance of heads of 1 makes every toss
 * heads, which fixes the expected counts. waitDone polls until Pause is disabled, which marks the
 * end of a run. Drawing checks sample pixels to confirm the log is scrolled to its newest letter.
 */
package nlvm.cointoss;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Coin Tossing (set 25): a run of tosses or until a run of heads, at a chosen chance of heads; Pause, Resume, Clear. */
@Timeout(200)
class CoinTossAppletTest {

    static TossPanel panel(CoinTossApplet a) throws Exception {
        return AppletRig.get(a, "tossPanel");
    }

    /** Replaces the field's text (three backspaces first) by s. */
    static void type(CoinTossApplet a, Canvas2 field, String s) throws Exception {
        click(a, field);
        AppletRig.run(() -> {
            // The click first selects the field. Each character then goes to the applet as a
            // KEY_TYPED event, with VK_UNDEFINED as the key code and the character itself. The
            // leading backspaces clear the old text.
            for (char c : ("\b\b\b\b\b" + s).toCharArray()) {
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    /** Waits until the tossing stops (Pause goes inactive). */
    static void waitDone(CoinTossApplet a) throws Exception {
        // Polls at most 600 times 100 ms, about 60 seconds, which stays inside the 200-second
        // timeout.
        for (int i = 0; i < 600 && panel(a).pauseButton.isEnabled(); i++) {
            Thread.sleep(100);
        }
        AppletRig.settle();
    }

    @Test
    void aSureCoinTossedFortyTimesGivesFortyHeadsAndTheLogShowsTheNewest() throws Exception {
        CoinTossApplet a = AppletRig.open(25);
        assertTrue(AppletRig.ink(a, AppletRig.get(a, "titleLabel")) > 0, "the title is drawn");
        TossPanel p = panel(a);
        type(a, p.tossCountField, "40");
        // With a chance of 1 every toss is heads, so heads must equal the 40 tosses.
        type(a, p.probField, "1");
        click(a, p.startButton);
        waitDone(a);
        assertEquals(40, p.statistics.getTotal());
        assertEquals(40, p.statistics.getHeads());
        // The log, wider than its frame now, is scrolled to its end.
        CoinTossView log = AppletRig.get(p, "resultLog");
        assertTrue(log.totalHeight() > log.getWidth());
        // The scroll offset equals the overflow: content 900 long in a frame 300 wide gives
        // scrollX 600.
        assertEquals(log.totalHeight() - log.getWidth(), AppletRig.<Integer>get(log, "scrollX"));
        click(a, p.clearButton);
        assertEquals(0, p.statistics.getTotal());
    }

    @Test
    void theHeadRunModeStopsAtTheWantedRun() throws Exception {
        CoinTossApplet a = AppletRig.open(25);
        TossPanel p = panel(a);
        click(a, p.headRunRadio);
        type(a, p.headRunCountField, "4");
        type(a, p.probField, "1");
        click(a, p.startButton);
        waitDone(a);
        // At a chance of 1 the first four tosses are all heads, so the run of 4 is reached at toss
        // 4 and tossing stops there.
        assertEquals(4, p.statistics.getLongestHeadRun());
        assertEquals(4, p.statistics.getTotal());
    }

    @Test
    void theProbabilityFieldTakesOnlyANumber() throws Exception {
        CoinTossApplet a = AppletRig.open(25);
        TossPanel p = panel(a);
        type(a, p.probField, "0.5abc");
        // The letters are refused while the digits and point are kept.
        assertEquals("0.5", p.probField.getText());
    }

    @Test
    void pauseStopsTheTossesAndResumeGoesOn() throws Exception {
        CoinTossApplet a = AppletRig.open(25);
        TossPanel p = panel(a);
        type(a, p.tossCountField, "20");
        click(a, p.startButton);
        // Pause is pressed straight after Start. The total read then must not change during the
        // half-second wait.
        click(a, p.pauseButton);
        int n = p.statistics.getTotal();
        Thread.sleep(500);
        assertEquals(n, p.statistics.getTotal());
        click(a, p.resumeButton);
        waitDone(a);
        assertEquals(20, p.statistics.getTotal());
    }

    @Test
    void twoHundredTossesEndTheLogAtTheNewestLetter() throws Exception {
        CoinTossApplet a = AppletRig.open(25);
        TossPanel p = panel(a);
        type(a, p.tossCountField, "200");
        type(a, p.probField, "1");
        click(a, p.startButton);
        waitDone(a);
        // The log is scrolled to its end, where the last H is drawn.
        CoinTossView log = AppletRig.get(p, "resultLog");
        // Looks for ink in a 14×20 box that starts 16 pixels left of the log's right edge and 2
        // pixels down.
        assertTrue(AppletRig.ink(a, log, log.getWidth() - 16, 2, 14, 20) > 0, "the last letter shows at the end");
    }
}
