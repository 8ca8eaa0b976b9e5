/*
 * Tests the equivalent-ratios applet, where four fields form a/b = c/d and Verify gives a verdict.
 * The verify helper types the four values in field order 0, 2, 1, 3, presses Verify and returns
 * the feedback text. One test checks the right, close and wrong verdicts. The others check that
 * Verify stays inactive and gives no verdict while a field is empty, including one emptied with
 * backspaces.
 */
package nlvm.percentratio;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Equivalent Ratios (set 88): two ratios typed into four fields are cross-multiplied by Verify. */
@Timeout(120)
class PercentRatioAppletTest {

    /** Types a/b = c/d (fields 0 and 2 on the left, 1 and 3 on the right) and presses Verify. */
    static String verify(PercentRatioApplet a, String... values) throws Exception {
        EquivalentRatioPanel panel = AppletRig.get(a, "ratioPanel");
        Canvas2[] fields = AppletRig.get(panel, "answerFields");
        // Maps the argument positions a, b, c, d to fields 0, 2, 1, 3.
        int[] order = {0, 2, 1, 3};
        for (int i = 0; i < 4; i++) {
            AppletRig.type(a, fields[order[i]], values[i]);
        }
        click(a, AppletRig.get(panel, "verifyButton"));
        return AppletRig.get(AppletRig.get(panel, "feedbackLabel"), "text");
    }

    @Test
    void equalCrossProductsAreRightAndNearOnesClose() throws Exception {
        PercentRatioApplet a = AppletRig.open(88);
        // 3 × 100 = 300 and 4 × 75 = 300: equal cross products.
        assertEquals("That's Right!", verify(a, "3", "4", "75", "100"));
        // Each verdict starts from a freshly opened applet, so no field holds the digits typed
        // before.
        a = AppletRig.open(88);
        // 3 × 100 = 300 against 4 × 76 = 304, near but not equal.
        assertEquals("You're close.  Be more specific.", verify(a, "3", "4", "76", "100"));
        a = AppletRig.open(88);
        // 300 against 4 × 80 = 320 counts as not correct.
        assertEquals("Sorry, that's not correct.", verify(a, "3", "4", "80", "100"));
    }

    @Test
    void verifyStaysOffUntilAllFourFieldsHoldValues() throws Exception {
        PercentRatioApplet a = AppletRig.open(88);
        EquivalentRatioPanel panel = AppletRig.get(a, "ratioPanel");
        Canvas2[] fields = AppletRig.get(panel, "answerFields");
        // Only one of the four fields is filled, so Verify must stay inactive and the click must
        // leave the feedback empty.
        AppletRig.type(a, fields[0], "3");
        click(a, AppletRig.get(panel, "verifyButton"));
        assertFalse(AppletRig.<matti.gui.controls.Button>get(panel, "verifyButton").isActive());
        assertEquals("", AppletRig.get(AppletRig.get(panel, "feedbackLabel"), "text"));
    }

    @Test
    void aFieldEmptiedWithBackspaceTurnsVerifyOff() throws Exception {
        PercentRatioApplet a = AppletRig.open(88);
        assertEquals("That's Right!", verify(a, "3", "4", "75", "100"));
        EquivalentRatioPanel panel = AppletRig.get(a, "ratioPanel");
        // Three backspaces erase the "100" typed into the last field.
        AppletRig.type(a, AppletRig.<Canvas2[]>get(panel, "answerFields")[3], "\b\b\b");
        assertEquals("", AppletRig.get(AppletRig.get(panel, "feedbackLabel"), "text"));
        assertFalse(AppletRig.<matti.gui.controls.Button>get(panel, "verifyButton").isActive());
        // Verify, pressed all the same, gives no verdict (it threw a NullPointerException).
        click(a, AppletRig.get(panel, "verifyButton"));
        assertEquals("", AppletRig.get(AppletRig.get(panel, "feedbackLabel"), "text"));
    }
}
