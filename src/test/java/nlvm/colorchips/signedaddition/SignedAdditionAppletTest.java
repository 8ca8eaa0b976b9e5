/*
 * Tests the signed-addition colour-chip activity by dragging plus and minus chips from their
 * sources into the circle. Chips are placed in rows at offsets from the circle's centre in world
 * units. The problem test places each term, moves to the solve step, cancels pairs by dragging
 * minus chips onto plus chips, then gives a wrong answer and expects the retry message. Other
 * tests cover free play's running sum, the -9 to 9 limit on user terms, and that computer mode
 * shows a problem at once in both the addition and subtraction sets.
 */
package nlvm.colorchips.signedaddition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.board.PolygonShape;
import matti.gui.Canvas2;
import nlvm.colorchips.ChipSplitter;

/** Color Chips - Addition (set 26): chips represent the terms, pairs cancel, the count is the sum. */
@Timeout(120)
class SignedAdditionAppletTest {

    static void click(Canvas2 w) throws Exception {
        // Clicks the widget through the applet that holds it.
        AppletRig.click(w.getApplet(), w);
    }

    /** Drags the chip a source offers (plus or minus) to the circle, dx, dy world units off its centre. */
    static void chipToCircle(ChipWorkspace ws, boolean plus, double dx, double dy) throws Exception {
        // In this workspace secondChips supplies plus chips and firstChips supplies minus chips.
        // The drag starts at the centre of the chip the source offers.
        ChipSplitter source = AppletRig.get(ws, plus ? "secondChips" : "firstChips");
        Point from = AppletRig.inApplet(ws, ((PolygonShape) source.getChip(false)).getCenter());
        Point to = inCircle(ws, dx, dy);
        AppletRig.drag(ws.getApplet(), from.x, from.y, to.x, to.y);
    }

    /** The applet pixel dx, dy world units off the circle's centre. */
    static Point inCircle(ChipWorkspace ws, double dx, double dy) throws Exception {
        // The circle's bounds are in world units, so the offset is added to their centre before
        // mapping to pixels.
        matti.geom.Rectangle c = AppletRig.get(AppletRig.get(ws, "circle"), "bounds");
        return AppletRig.inApplet(ws, new matti.geom.Point(c.getCenter().x + dx, c.getCenter().y + dy));
    }

    static String text(SignedAdditionPanel view, String field) throws Exception {
        return AppletRig.<matti.text.TextBox>get(view, field).getText();
    }

    @Test
    void aProblemIsRepresentedSimplifiedAndAnswered() throws Exception {
        SignedAdditionApplet a = AppletRig.open(26);
        SignedAdditionPanel view = AppletRig.get(a, "problemView");
        click(AppletRig.get(a, "newProblemButton"));
        int t1 = view.firstTerm, t2 = view.secondTerm;   // opposite signs, 1 to 6 each
        ChipWorkspace ws = AppletRig.get(view, "workspace");
        int[] terms = {t1, t2};
        for (int k = 0; k < 2; k++) {
            for (int i = 0; i < Math.abs(terms[k]); i++) {
                // Each term is laid out in a row 8 units apart starting at -24, the first term at
                // y +6 and the second at y -6. Six chips span x -24 to 16.
                chipToCircle(ws, terms[k] > 0, -24 + 8 * i, k == 0 ? 6 : -6);
            }
        }
        // The terms have opposite signs, so the plus count is the positive term, which is the
        // larger of the two.
        assertEquals(Math.max(t1, t2), ws.plusCount());
        click(view.actionButton);
        assertEquals(SignedAdditionPanel.STEP_SOLVE, view.step);
        // Each minus chip dragged onto a plus chip cancels both.
        int pairs = Math.min(Math.abs(t1), Math.abs(t2));
        // The first term's chips lie at y +6, so plus chips are in that row when t1 is positive
        // and at -6 otherwise.
        double plusRow = t1 > 0 ? 6 : -6;
        for (int i = 0; i < pairs; i++) {
            // The i-th minus chip is dragged straight onto the plus chip in the same column. For
            // t1=3 and t2=-5, three drags go from y -6 to +6 at x -24, -16 and -8.
            Point from = inCircle(ws, -24 + 8 * i, -plusRow), to = inCircle(ws, -24 + 8 * i, plusRow);
            AppletRig.drag(a, from.x, from.y, to.x, to.y);
            // The pause and settle let each cancellation finish before the next drag.
            Thread.sleep(300);
            AppletRig.settle();
        }
        assertEquals(SignedAdditionPanel.STEP_ANSWER, view.step);
        Canvas2 result = AppletRig.get(AppletRig.get(view, "answerPanel"), "resultBox");
        // The answer is one less than the sum, so the retry message is expected.
        AppletRig.type(a, result, String.valueOf(t1 + t2 - 1));
        click(view.actionButton);
        assertEquals("Count the chips in the circle and try again.", text(view, "feedbackText"));
    }

    @Test
    void freePlayShowsTheSumOfTheChipsInTheCircle() throws Exception {
        SignedAdditionApplet a = AppletRig.open(26);
        click(AppletRig.get(a, "freePlayButton"));
        SignedAdditionPanel view = AppletRig.get(a, "problemView");
        ChipWorkspace ws = AppletRig.get(view, "workspace");
        chipToCircle(ws, true, -20, 0);
        chipToCircle(ws, true, 0, 0);
        chipToCircle(ws, false, 20, 0);
        // Two plus chips and one minus chip give 1.
        assertEquals("Sum = 1", text(view, "feedbackText"));
    }

    @Test
    void aUserProblemIsTakenOnlyWithTermsFromMinusNineToNine() throws Exception {
        SignedAdditionApplet a = AppletRig.open(26);
        click(AppletRig.get(a, "userButton"));
        SignedAdditionPanel view = AppletRig.get(a, "problemView");
        Object row = AppletRig.get(view, "answerPanel");
        AppletRig.type(a, AppletRig.get(row, "firstBox"), "12");
        AppletRig.type(a, AppletRig.get(row, "secondBox"), "5");
        assertTrue(AppletRig.ink(a, AppletRig.get(row, "secondBox")) > 0, "the 5 typed shows");
        click(view.actionButton);
        // 12 lies outside -9 to 9, so the first box is rejected and the problem is not taken.
        assertEquals("The number in the first box must be between -9 and 9.", text(view, "feedbackText"));
        matti.text.TextBox first = AppletRig.get(row, "firstBox");
        // The box is emptied first so that it holds only -3.
        AppletRig.run(() -> first.setText(""));
        AppletRig.type(a, AppletRig.get(row, "firstBox"), "-3");
        click(view.actionButton);
        assertEquals(-3, view.firstTerm);
        assertEquals(5, view.secondTerm);
        // With valid terms the problem is taken and the panel moves to the represent step.
        assertEquals(SignedAdditionPanel.STEP_REPRESENT, view.step);
    }

    @Test
    void computerModeShowsAProblemFromTheStartInAdditionAndSubtraction() throws Exception {
        // The subtraction set uses the same panel class, so both sets are checked the same way.
        for (int set : new int[] {26, 27}) {
            SignedAdditionApplet a = AppletRig.open(set);
            SignedAdditionPanel view = AppletRig.get(a, "problemView");
            assertTrue(view.firstTerm != 0 && view.secondTerm != 0, "set " + set);
            assertTrue(text(view, "problemText").length() > 0, "set " + set);
            Canvas2 first = AppletRig.get(AppletRig.get(view, "answerPanel"), "firstBox");
            assertTrue(AppletRig.ink(a, first) > 0, "set " + set + ": the first term shows");
        }
    }
}
