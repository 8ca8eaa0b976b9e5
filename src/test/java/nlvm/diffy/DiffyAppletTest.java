/*
 * Drives the Diffy applet through AppletRig by clicking inside named button canvases, typing into
 * the board's NumberField boxes and reading the board's answer arrays to see what was accepted.
 * Boxes and answers share one [ring][column] index: ring 0 holds the corner starting values and
 * ring 1 the differences of neighbouring corners. Each test opens its own applet, so no state
 * carries over between them. An accepted entry hides its box, and a rejected entry leaves it
 * shown.
 */
package nlvm.diffy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.input.NumberField;

/** Diffy (set 35): differences typed ring by ring, new and own problems, number types, clear. */
@Timeout(120)
class DiffyAppletTest {

    /**
     * Clicks 8 px in from the canvas's left edge at half its height, converted to applet
     * coordinates, so the press lands on the control whatever its width.
     */
    static void press(DiffyApplet a, String field) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        Point p = AppletRig.inApplet(w, 8, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    /**
     * Empties the field first so the typed digits replace any earlier entry rather than extend it,
     * then sends each character and Enter within a single AppletRig.run call.
     */
    static void type(NumberField f, String s) throws Exception {
        AppletRig.run(() -> {
            f.setText("");
            for (char c : s.toCharArray()) {
                f.typeChar(c);
            }
            f.enter();
        });
    }

    @Test
    void aCorrectDifferenceFillsItsCircleAndAWrongOneIsCleared() throws Exception {
        DiffyApplet a = AppletRig.open(35);
        press(a, "newProblemButton");
        double[][] answers = AppletRig.get(a.board, "answers");
        NumberField[][] boxes = AppletRig.get(a.board, "inputBoxes");
        // Row 1, column 0 lies between corners 3 and 0.
        int d = (int) Math.abs(answers[0][3] - answers[0][0]);
        // One more than the true difference is wrong, so the box must stay shown; with corners 7
        // and 3, d is 4 and typing 5 is refused.
        type(boxes[1][0], "" + (d + 1));
        assertTrue(boxes[1][0].isDisplayed());
        // The true difference is accepted: the box hides and the value lands in answers[1][0]. The
        // int cast relies on whole-number corners in the default number type.
        type(boxes[1][0], "" + d);
        assertFalse(boxes[1][0].isDisplayed());
        assertEquals(d, answers[1][0]);
        // Clear must bring the answered box back into view.
        press(a, "clearButton");
        assertTrue(boxes[1][0].isDisplayed());
    }

    @Test
    void aFractionIsTypedInTheBoxClickedThenTabToItsDenominatorAndEnter() throws Exception {
        DiffyApplet a = AppletRig.open(35);
        press(a, "fractionsButton");
        press(a, "newProblemButton");
        int[][][] answers = AppletRig.get(a.board, "pairAnswers");
        NumberField[][][] boxes = AppletRig.get(a.board, "pairBoxes");
        // Each starting fraction on the outer square is drawn with its bar, h/8 above the corner's centre.
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        // Uses the board's smallFont, the font the corner fractions are measured in, so the widths
        // computed here match the drawn ones.
        java.awt.FontMetrics fm = a.getFontMetrics(AppletRig.<java.awt.Font>get(a.board, "smallFont"));
        for (int i = 0; i < 4; i++) {
            int[] f = answers[0][i];
            // A fraction is as wide as the wider of its numerator and denominator strings; the bar
            // spans that width, centred on the corner.
            int w = Math.max(fm.stringWidth("" + f[0]), fm.stringWidth("" + f[1]));
            matti.geom.IntPoint c = AppletRig.<matti.geom.IntPoint[][]>get(a.board, "cellCorners")[0][i];
            // The bar sits (2 * line height + 5) / 8 above the corner's centre; with ascent 10 and
            // descent 3 that is 31 / 8, so 3 px up.
            Point bar = AppletRig.inApplet(a.board, c.x - w / 2, c.y - (2 * (fm.getAscent() + fm.getDescent()) + 5) / 8);
            // Only the middle three-fifths of the bar is checked, so rounding at its ends cannot
            // fail the test; each checked pixel must be pure black.
            for (int x = bar.x + w / 5; x < bar.x + w * 4 / 5; x++) {
                assertEquals(0, im.getRGB(x, bar.y) & 0xffffff, "bar of corner " + i + " at x " + x);
            }
        }
        // Row 1, column 1 lies between corners 0 and 1.
        int[] p = answers[0][0], q = answers[0][1];
        // The difference is taken over the common denominator p1 * q1 and left unreduced: 1/2 and
        // 1/3 give |3 - 2| = 1 over 6.
        int num = Math.abs(p[0] * q[1] - q[0] * p[1]), den = p[1] * q[1];
        // Tab is the applet's key, not AWT's focus traversal (which would leave the applet).
        assertFalse(a.getFocusTraversalKeysEnabled());
        // Typing starts in the numerator box; the tab moves to the denominator, and the newline
        // enters the pair.
        AppletRig.type(a, boxes[1][1][0], num + "\t" + den + "\n");
        assertEquals(num, answers[1][1][0]);
        assertEquals(den, answers[1][1][1]);
        // Once the pair is accepted, the denominator box is hidden too.
        assertFalse(boxes[1][1][1].isDisplayed());
    }

    @Test
    void ownStartingValuesAreTypedOnTheOuterSquareInTheChosenNumberType() throws Exception {
        DiffyApplet a = AppletRig.open(35);
        press(a, "decimalsButton");
        press(a, "createProblemButton");
        NumberField[][] boxes = AppletRig.get(a.board, "inputBoxes");
        // In decimals mode an own starting value such as 2.5 is stored in ring 0 as typed.
        type(boxes[0][0], "2.5");
        assertEquals(2.5, AppletRig.<double[][]>get(a.board, "answers")[0][0]);
        assertFalse(boxes[0][0].isDisplayed());
    }

    @Test
    void theSetOpensWithAProblemWhoseDifferencesAreJudged() throws Exception {
        DiffyApplet a = AppletRig.open(35);
        double[][] answers = AppletRig.get(a.board, "answers");
        NumberField[][] boxes = AppletRig.get(a.board, "inputBoxes");
        // Without any button pressed the set already has a problem whose corners are at least 2.
        assertTrue(answers[0] != null && answers[0][0] >= 2 && answers[0][3] >= 2, "corner numbers at the start");
        type(boxes[1][0], "" + (int) Math.abs(answers[0][3] - answers[0][0]));
        assertFalse(boxes[1][0].isDisplayed());
    }

    @Test
    void anOwnMoneyValueKeepsItsCents() throws Exception {
        DiffyApplet a = AppletRig.open(35);
        press(a, "moneyButton");
        press(a, "createProblemButton");
        NumberField[][] boxes = AppletRig.get(a.board, "inputBoxes");
        // The exact equality shows that money mode stores the typed value 7.38 unrounded.
        type(boxes[0][0], "7.38");
        assertEquals(7.38, AppletRig.<double[][]>get(a.board, "answers")[0][0]);
    }
}
