/*
 * Tests the percent grids word-problem applet, whose buttons appear once its problem file has been
 * read. The open helper polls for that and the press helper clicks 5 px inside a button. The tests
 * step forward and back through the show-me and let-me-solve paths, reading the step index, the
 * shaded total and the readout label. They also check that both paths can be stepped through to
 * the final answer and that a button fits inside the applet's width.
 */
package nlvm.percentgridsap;

import static app.activity.AppletRig.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import nlvm.percentgrids.PercentGrid;
import nlvm.percentgridsap.percentgridsap.PercentGridsApApplet;

class PercentGridsApAppletTest {

    private static void press(PercentGridsApApplet a, String button) throws Exception {
        // The point 5 px in from the button's corner lies inside it and is mapped to applet
        // coordinates.
        java.awt.Point p = AppletRig.inApplet((Canvas2) get(a, button), 5, 5);
        AppletRig.click(a, p.x, p.y);
    }

    /** Opens the set and waits for its problem file to be read (the buttons show then). */
    private static PercentGridsApApplet open() throws Exception {
        PercentGridsApApplet a = AppletRig.open(87);
        // Polls up to 100 times, 50 ms apart (about 5 s), and returns even if the button is still
        // hidden; the first test asserts that it is visible.
        for (int i = 0; i < 100 && !((Canvas2) get(a, "showMeButton")).isVisible(); i++) {
            Thread.sleep(50);
            AppletRig.settle();
        }
        return a;
    }

    private static int shaded(PercentGridsApApplet a) throws Exception {
        return ((PercentGrid) get(get(a, "gridPanel"), "grid")).getTotal();
    }

    @Test
    void showMeHowStepsThroughTheSolution() throws Exception {
        PercentGridsApApplet a = open();
        assertTrue(((Canvas2) get(a, "showMeButton")).isVisible());
        press(a, "showMeButton");
        // Entering show-me leaves the grid empty at step 0.
        assertEquals(0, shaded(a));
        press(a, "nextStepButton");
        assertEquals(1, (int) get(a, "stepIndex"));
        // The first step shades the 30 percent from the problem statement; stepping back empties
        // the grid again.
        assertEquals(30, shaded(a));
        press(a, "previousButton");
        assertEquals(0, shaded(a));
    }

    @Test
    void letMeSolveItShadesUpToTheClickedCellAndStepsOn() throws Exception {
        PercentGridsApApplet a = open();
        press(a, "letMeSolveButton");
        assertEquals("Shade 30% of the grid.", ((matti.text.TextBox) get(a, "statementBox")).getText());
        // Third column, fifth row of the 10 x 10 grid: two full columns and 8 of the third.
        AppletRig.click(a, 253, 213);
        assertEquals(28, shaded(a));
        press(a, "nextStepButton");
        assertEquals(1, (int) get(a, "stepIndex"));
        // The next step replaces the user's 28 with the step's own 30.
        assertEquals(30, shaded(a));
    }

    @Test
    void theReadoutFollowsTheShadingThroughTheSpinnerAndTheSteps() throws Exception {
        PercentGridsApApplet a = open();
        press(a, "letMeSolveButton");
        AppletRig.click(a, 253, 213);
        Canvas2 spinner = get(get(a, "gridPanel"), "gridSpinner");
        java.awt.Point p = AppletRig.inApplet(spinner, spinner.getWidth() / 2, 4);
        AppletRig.click(a, p.x, p.y);
        // Adding a grid through the spinner keeps the 28 shaded squares and the readout.
        assertEquals(28, shaded(a));
        assertEquals("28 %", AppletRig.<matti.gui.TextLabel>get(get(a, "gridPanel"), "countLabel").getText().trim());
        press(a, "nextStepButton");
        press(a, "previousButton");
        assertEquals(0, shaded(a));
        // Going back to step 0 clears both the shading and the readout text.
        assertEquals("", AppletRig.<matti.gui.TextLabel>get(get(a, "gridPanel"), "countLabel").getText().trim());
    }

    @Test
    void everyStepOfBothWaysCanBeDoneAndTheLastShowsTheAnswer() throws Exception {
        for (String way : new String[] {"showMeButton", "letMeSolveButton"}) {
            PercentGridsApApplet a = open();
            press(a, way);
            String text = "";
            // At most ten presses, and only while Next is enabled, so a shorter path just rereads
            // its last step. The text checked afterwards is the statement read at the start of the
            // final pass.
            for (int i = 0; i < 10; i++) {
                text = ((matti.text.TextBox) get(a, "statementBox")).getText();
                // A step that asks for a number shows a field to type it in.
                assertTrue(!text.endsWith("?") || ((Canvas2) get(a, "percentInput")).isVisible(), text);
                if (((matti.gui.controls.Button) get(a, "nextStepButton")).isEnabled()) {
                    press(a, "nextStepButton");
                }
            }
            assertTrue(text.contains("60 schools"), way + ": " + text);
        }
    }

    @Test
    void theButtonsFitInTheApplet() throws Exception {
        PercentGridsApApplet a = open();
        Canvas2 b = get(a, "letMeSolveButton");
        // The button's right edge, x plus width, must not pass the applet's width.
        assertTrue(b.x + b.getWidth() <= a.getWidth(), b.x + " + " + b.getWidth());
    }
}
