/*
 * Drives the Tight Weave applet (set 114) through AppletRig, which opens it, clicks its Canvas2
 * widgets and reads private fields by name. One test steps the stage twice, sets a calculator
 * stage, then resets and checks that the stage and the calculator's input both clear. The other
 * checks the calculator's prompt for an empty input and its result for stage 2.
 */
package nlvm.tightweave;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Tight Weave (set 114): stages advance and reset; the gold calculator gives 1 - (8/9)^stage. */
@Timeout(120)
class TightWeaveAppletTest {

    /**
     * Reads the result text through two field lookups: the panel's resultLabel, then that label's
     * text.
     */
    static String result(GoldCalculatorPanel g) throws Exception {
        return AppletRig.get(AppletRig.get(g, "resultLabel"), "text");
    }

    @Test
    void stagesAdvanceAndResetClearsTheCalculator() throws Exception {
        TightWeaveApplet a = AppletRig.open(114);
        Canvas2 next = AppletRig.get(a, "stageButton");
        click(a, next);
        click(a, next);
        assertEquals(2, (int) AppletRig.get(a, "stage"));
        assertEquals("Go to Stage 3", AppletRig.get(next, "text"));
        GoldCalculatorPanel g = AppletRig.get(a, "goldPanel");
        AppletRig.run(() -> g.setStageNumber(3));
        click(a, AppletRig.get(a, "resetButton"));
        assertEquals(0, (int) AppletRig.get(a, "stage"));
        assertEquals("", AppletRig.get(AppletRig.get(g, "stageInput"), "text"));
    }

    @Test
    void goldIsOneLessEightNinthsToTheStageOrAPromptWhenEmpty() throws Exception {
        TightWeaveApplet a = AppletRig.open(114);
        GoldCalculatorPanel g = AppletRig.get(a, "goldPanel");
        Canvas2 calc = AppletRig.get(g, "calculateButton");
        click(a, calc);
        assertEquals("Please, enter a stage number.", result(g));
        AppletRig.run(() -> g.setStageNumber(2));
        click(a, calc);
        // For stage 2 the formula gives 1 - 64/81 = 17/81 ≈ 0.2098765, shown as 20.9877 percent.
        assertEquals("20.9877% of the rug is gold.", result(g));
    }
}
