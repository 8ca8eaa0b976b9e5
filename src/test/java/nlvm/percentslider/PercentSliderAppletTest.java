/*
 * Tests the percent slider applet on its three tabs. The helpers click a widget at a given x (or
 * at its middle), read an input field's text, and place the slider at a value using the slider's
 * own value-to-pixel mapping. Exploring checks that the field follows the slider. The tests for
 * showing and naming a percent check the right and wrong messages and the red ink of the feedback.
 * A locked field holds the value but draws none of it.
 */
package nlvm.percentslider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Percent Slider (set 89): the fields follow the slider, and a percent shown on the line is checked. */
@Timeout(120)
class PercentSliderAppletTest {

    static void click(PercentSliderApplet a, Object widget, int x) throws Exception {
        Canvas2 w = (Canvas2) widget;
        // A negative x means the widget's horizontal middle; y is always its vertical middle.
        Point p = AppletRig.inApplet(w, x < 0 ? w.getWidth() / 2 : x, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    static String field(PercentSlider line, int i) throws Exception {
        return AppletRig.<matti.text.KeyEvent[]>get(line, "inputFields")[i].getText();
    }

    @Test
    void exploringShowsThePercentWhereTheSliderIsLet() throws Exception {
        PercentSliderApplet a = AppletRig.open(89);
        PercentSlider line = AppletRig.get(a, "numberLine");
        matti.gui.b.Slider slider = line.getSlider();
        click(a, slider, slider.getWidth() / 4);
        double at = slider.getValue();
        // A click at a quarter of the width should land near 25; the range allows for the slider's
        // end margins.
        assertTrue(at > 15 && at < 35, "value " + at);
        // The field shows the value rounded to one decimal: 24.56 becomes 245.6, rounds to 246 and
        // is shown as "24.6".
        assertEquals(String.valueOf(Math.round(at * 10) / 10.0), field(line, 1));
    }

    /** Clicks the slider where its point shows the value. */
    static void slideTo(PercentSliderApplet a, matti.gui.b.Slider slider, double value) throws Exception {
        // Reflection on the slider's private xOf gives the exact pixel for a value, so the click
        // lands on it rather than near it.
        java.lang.reflect.Method xOf = matti.gui.slider.Slider.class.getDeclaredMethod("xOf", double.class);
        xOf.setAccessible(true);
        click(a, slider, (int) xOf.invoke(slider, value));
    }

    @Test
    void aPercentShownOnTheLineIsChecked() throws Exception {
        PercentSliderApplet a = AppletRig.open(89);
        // The second tab: a percent is shown by placing the slider.
        click(a, AppletRig.<Object[]>get(a, "tabButtons")[1], -1);
        PercentSlider line = AppletRig.get(a, "numberLine");
        double asked = AppletRig.<PercentProblem>get(line, "problem").correctValues[1];
        Object feedback = AppletRig.get(line, "feedbackLabel");
        // A wrong position 5 below the asked value, or 10 when the asked value is 5, so it differs
        // from the answer and stays positive.
        slideTo(a, line.getSlider(), asked == 5 ? 10 : asked - 5);
        click(a, AppletRig.get(line, "submitButton"), -1);
        assertEquals(AppletRig.get(line, "wrongMessage"), ((matti.gui.Label2) feedback).getText());
        // More than 20 red pixels: the wrong message is drawn in red.
        assertTrue(AppletRig.redInk(a, (Canvas2) feedback) > 20);
        slideTo(a, line.getSlider(), asked);
        assertEquals(asked, line.getSlider().getValue(), 1e-9);
        click(a, AppletRig.get(line, "submitButton"), -1);
        assertEquals(AppletRig.get(line, "rightMessage"), ((matti.gui.Label2) feedback).getText());
        // The right message is drawn with no red at all.
        assertEquals(0, AppletRig.redInk(a, (Canvas2) feedback));
    }

    @Test
    void theTypedNameOfTheShownPercentIsChecked() throws Exception {
        PercentSliderApplet a = AppletRig.open(89);
        // The third tab: the user names the percent the line shows.
        click(a, AppletRig.<Object[]>get(a, "tabButtons")[2], -1);
        PercentSlider line = AppletRig.get(a, "numberLine");
        double shown = AppletRig.<PercentProblem>get(line, "problem").correctValues[1];
        Object feedback = AppletRig.get(line, "feedbackLabel");
        for (double typed : new double[] {shown + 1, shown}) {
            matti.text.KeyEvent field = AppletRig.<matti.text.KeyEvent[]>get(line, "inputFields")[1];
            AppletRig.run(() -> field.setText(""));
            click(a, field, -1);
            // A whole number is typed without its ".0": 40.0 becomes "40", while 12.5 stays
            // "12.5".
            for (char c : (typed == Math.rint(typed) ? String.valueOf((long) typed) : String.valueOf(typed)).toCharArray()) {
                // Each character is sent to the applet as a key-typed event; the click above gave
                // the field focus.
                AppletRig.run(() -> a.dispatchEvent(new java.awt.event.KeyEvent(a, java.awt.event.KeyEvent.KEY_TYPED, 0, 0,
                        java.awt.event.KeyEvent.VK_UNDEFINED, c)));
            }
            click(a, AppletRig.get(line, "submitButton"), -1);
            assertEquals(AppletRig.get(line, typed == shown ? "rightMessage" : "wrongMessage"), ((matti.gui.Label2) feedback).getText());
        }
    }

    /** Represent: the locked field shows no value, so the slider's live percent can't be read off it. */
    @Test
    void theLockedFieldShowsNoValue() throws Exception {
        PercentSliderApplet a = AppletRig.open(89);
        click(a, AppletRig.<Object[]>get(a, "tabButtons")[1], -1);
        PercentSlider line = AppletRig.get(a, "numberLine");
        // On the second tab the second field is locked.
        assertTrue(AppletRig.<PercentProblem>get(line, "problem").lockedFlags[1]);
        slideTo(a, line.getSlider(), 35);
        // The field's text still follows the slider, but the zero-ink check shows that none of it
        // is painted.
        assertEquals("35", field(line, 1));
        assertEquals(0, AppletRig.ink(a, AppletRig.<matti.text.KeyEvent[]>get(line, "inputFields")[1]));
    }
}
