/*
 * Checks the set-59 cobweb applet through clicks on its buttons, slider, spinner and panel. The
 * results are read from the panel's curve and private fields. press clicks at a point inside a
 * widget, or at the middle of a named one, after translating it into applet coordinates. curve
 * re-reads the panel's curve field on every call, so a curve replaced by a button press is seen.
 */
package nlvm.heart.cobweb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Cobweb diagrams (set 59): map, rate, initial value, play/pause/reset and speed. */
@Timeout(120)
class CobWebAppletTest {

    static void press(CobWebApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    static void press(CobWebApplet a, String field) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        press(a, w, w.getWidth() / 2, w.getHeight() / 2);
    }

    static Object curve(CobWebApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(a, "cobWebPanel"), "curve");
    }

    @Test
    void logisticTakesItsOwnRangeAndTheSliderSetsTheRate() throws Exception {
        CobWebApplet a = AppletRig.open(59);
        press(a, "logisticButton");
        assertEquals(true, AppletRig.get(curve(a), "logistic"));
        assertEquals(1.8, (double) AppletRig.get(curve(a), "rate"), 1e-9);
        matti.gui.slider.Slider s = AppletRig.get(a, "parameterSlider");
        press(a, s, s.getWidth() / 2, 1);   // the top of the vertical slider is its maximum
        // The slider's maximum is taken to be 4, within half a tenth, and the curve's rate must
        // equal the slider's value exactly.
        assertEquals(4.0, s.getValue(), 0.05);
        assertEquals(s.getValue(), (double) AppletRig.get(curve(a), "rate"), 1e-9);
        // The value at 0.5 must be the rate over 4, as for r·x·(1 − x); at a rate of 4 this gives
        // 1.0.
        assertEquals(s.getValue() / 4, ((FunctionCurve) curve(a)).evaluate(0.5), 1e-9);
    }

    @Test
    void draggingTheMarkerAlongTheDiagonalSetsTheInitialValueAndStartsARun() throws Exception {
        CobWebApplet a = AppletRig.open(59);
        CobWebPanel panel = AppletRig.get(a, "cobWebPanel");
        // The drag starts on the diagonal at 0.19, where the marker is expected to sit, and ends
        // at 0.5. The label then shows the new value to four decimals, and a run starts.
        Point from = AppletRig.inApplet(panel, new matti.geom.Point(0.19, 0.19));
        Point to = AppletRig.inApplet(panel, new matti.geom.Point(0.5, 0.5));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals("Initial value = 0.5000", AppletRig.get(AppletRig.get(a, "initialValueLabel"), "text"));
        assertEquals(0.5, (double) AppletRig.get(panel, "initialParam"), 1e-9);
        assertTrue((boolean) AppletRig.get(panel, "animating"));
    }

    @Test
    void playTracesTheWebPauseHoldsItAndResetClearsIt() throws Exception {
        CobWebApplet a = AppletRig.open(59);
        CobWebPanel panel = AppletRig.get(a, "cobWebPanel");
        press(a, "playButton");
        // Play advances on its own timing, so the test waits 1.5 s and lets pending events settle
        // before it counts steps.
        Thread.sleep(1500);
        AppletRig.settle();
        assertTrue((int) AppletRig.get(panel, "stepCount") > 1);
        press(a, "pauseButton");
        assertTrue((boolean) AppletRig.get(panel, "paused"));
        int steps = AppletRig.get(panel, "stepCount");
        // While paused, the step count must stay the same across a 300 ms wait.
        Thread.sleep(300);
        assertEquals(steps, (int) AppletRig.get(panel, "stepCount"));
        press(a, "resetButton");
        assertFalse((boolean) AppletRig.get(panel, "animating"));
    }

    @Test
    void theSpeedSpinnerStepsTheSpeedWithinOneToTen() throws Exception {
        CobWebApplet a = AppletRig.open(59);
        Canvas2 spinner = AppletRig.get(a, "speedSpinner");
        press(a, spinner, 15, 10);   // the upper triangle
        assertEquals("6", AppletRig.get(AppletRig.get(a, "speedValueLabel"), "text"));
        // One step up must show 6 and set the panel speed to 0.06, a hundredth of the shown value.
        // The twelve steps down then exceed the range, and the value must stop at 1.
        assertEquals(0.06, (double) AppletRig.get(AppletRig.get(a, "cobWebPanel"), "speed"), 1e-9);
        for (int i = 0; i < 12; i++) {
            press(a, spinner, 15, 30);   // the lower triangle
        }
        assertEquals("1", AppletRig.get(AppletRig.get(a, "speedValueLabel"), "text"));
    }
}
