/*
 * Tests the signed-subtraction colour-chip activity step by step: first-term chips go into the
 * circle, zero pairs are added, chips of the second term's sign go to the take-away bin, and the
 * answer is typed. Buttons are pressed 10 pixels inside their corner, and chips are dragged from
 * world points to offsets from the circle's centre. The step field of the shared addition panel
 * constants is checked after each Continue.
 */
package nlvm.colorchips.signedsubtraction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.Enumeration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.board.PolygonShape;
import matti.gui.Canvas2;
import nlvm.colorchips.Chip;
import nlvm.colorchips.signedaddition.SignedAdditionPanel;

/** Color Chips - Subtraction (set 27): the first term, then zero pairs, then the second term taken away. */
@Timeout(120)
class SignedSubtractionAppletTest {

    /**
     * Clicks 10 pixels right and down from the button's corner, converted to applet pixels.
     */
    static void press(SignedSubtractionApplet a, Object owner, String button) throws Exception {
        Canvas2 b = AppletRig.get(owner, button);
        Point p = AppletRig.inApplet(b, 10, 10);
        AppletRig.click(a, p.x, p.y);
    }

    static String feedback(Object view) throws Exception {
        return AppletRig.<matti.text.TextBox>get(view, "feedbackText").getText();
    }

    /** Drags from the world point to the one dx, dy world units off the circle's centre. */
    static void toCircle(SignedSubtractionApplet a, Canvas2 ws, matti.geom.Point from, double dx, double dy) throws Exception {
        matti.geom.Rectangle c = AppletRig.get(AppletRig.get(ws, "circle"), "bounds");
        // The workspace is cast to a scene so world points can be mapped to applet pixels.
        Point p = AppletRig.inApplet((matti.gui.Scene) ws, from);
        Point q = AppletRig.inApplet((matti.gui.Scene) ws, new matti.geom.Point(c.getCenter().x + dx, c.getCenter().y + dy));
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
    }

    @Test
    void continueWithAnEmptyCircleAsksForTheFirstTerm() throws Exception {
        SignedSubtractionApplet a = AppletRig.open(27);
        press(a, a, "newProblemButton");
        Object view = AppletRig.get(a, "problemView");
        int t1 = AppletRig.get(view, "firstTerm");
        // The problem text names the first term followed by a period, as in ", -3.".
        assertTrue(AppletRig.<matti.text.TextBox>get(view, "problemText").getText().contains(", " + t1 + "."));
        press(a, view, "actionButton");
        assertEquals("Make sure the chips in the circle represent the first term: " + t1 + ".", feedback(view));
    }

    @Test
    void zeroPairsAreAddedSoTheSecondTermCanBeTakenAway() throws Exception {
        SignedSubtractionApplet a = AppletRig.open(27);
        Object view = AppletRig.get(a, "problemView");
        int t1 = 9, t2 = 9;
        // Starting from 9 forces at least one new problem. New problems are drawn, at most 100
        // times, until both terms are within ±4 so the chips fit the rows used below.
        for (int i = 0; i < 100 && (Math.abs(t1) > 4 || Math.abs(t2) > 4); i++) {
            press(a, a, "newProblemButton");
            t1 = AppletRig.get(view, "firstTerm");
            t2 = AppletRig.get(view, "secondTerm");   // of the other sign: |t2| pairs are needed
        }
        Canvas2 ws = AppletRig.get(view, "workspace");
        // Takes chips from the source matching t1's sign: secondChips for plus and firstChips for
        // minus.
        nlvm.colorchips.ChipSplitter first = AppletRig.get(ws, t1 > 0 ? "secondChips" : "firstChips");
        for (int i = 0; i < Math.abs(t1); i++) {
            // The first term's chips go in a row at y 7, 8 units apart from x -12.
            toCircle(a, ws, ((PolygonShape) first.getChip(false)).getCenter(), -12 + 8 * i, 7);
        }
        press(a, view, "actionButton");
        assertEquals(SignedAdditionPanel.STEP_ADD_PAIRS, AppletRig.<Integer>get(view, "step"));
        press(a, view, "actionButton");   // no pairs yet: the advice shows whole in its box
        assertTrue(feedback(view).startsWith("You need to add enough +,- pairs"), feedback(view));
        assertEquals(0, AppletRig.endInk(a, AppletRig.get(view, "feedbackText"), 2));

        // A pair dragged from its source comes whole; each adds one chip of either sign.
        matti.geom.Rectangle source = AppletRig.get(AppletRig.get(ws, "thirdChips"), "chip");
        for (int i = 0; i < Math.abs(t2); i++) {
            // Pairs go 15 units apart starting at -22.5 at y -2, so four pairs span -22.5 to 22.5.
            toCircle(a, ws, source.getCenter(), -22.5 + 15 * i, -2);
        }
        nlvm.colorchips.ChipContainer circle = AppletRig.get(ws, "circle");
        // Each pair adds two chips: t1=3 and t2=-2 leave 3 + 2·2 = 7 chips.
        assertEquals(Math.abs(t1) + 2 * Math.abs(t2), circle.countPlus() + circle.countMinus());
        press(a, view, "actionButton");
        assertEquals(SignedAdditionPanel.STEP_TAKE_AWAY, AppletRig.<Integer>get(view, "step"));
        toCircle(a, ws, source.getCenter(), 0, -9);   // the pair source is hidden now: nothing comes
        // The drag from the hidden pair source brings nothing, so the count stays the same.
        assertEquals(Math.abs(t1) + 2 * Math.abs(t2), circle.countPlus() + circle.countMinus());

        // The chips of the second term's sign go to the take-away bin; only the answer is left.
        matti.geom.Rectangle bin = AppletRig.get(AppletRig.get(ws, "takeAwayBin"), "bounds");
        java.util.List<Chip> away = new java.util.ArrayList<>();
        // The chips are gathered into a list before any drag, so no drag runs while the circle's
        // own list is being enumerated.
        for (Enumeration e = AppletRig.<matti.util.ItemList>get(circle, "chips").enumerate(); e.hasMoreElements();) {
            Chip c = (Chip) e.nextElement();
            // A chip goes to the bin when its sign matches the second term's sign.
            if (c.isPlus() == t2 > 0) {
                away.add(c);
            }
        }
        for (Chip c : away) {
            ((matti.board.Board) ws).raisePiece(c);
            Point p = AppletRig.inApplet((matti.gui.Scene) ws, ((PolygonShape) c).getCenter());
            Point q = AppletRig.inApplet((matti.gui.Scene) ws, bin.getCenter());
            AppletRig.drag(a, p.x, p.y, q.x, q.y);
        }
        press(a, view, "actionButton");
        assertEquals(SignedAdditionPanel.STEP_ANSWER, AppletRig.<Integer>get(view, "step"));
        // The answer is t1 - t2; for example, 3 - (-2) = 5.
        AppletRig.type(a, AppletRig.get(AppletRig.get(view, "answerPanel"), "resultBox"), String.valueOf(t1 - t2));
        press(a, view, "actionButton");
        assertTrue(feedback(view).startsWith("Good job!"), feedback(view));
    }
}
