/*
 * Drives the Multiplying Fractions activity (set 101) with simulated clicks and checks the fields
 * those clicks set. spin and slide turn a wanted value into a press on a spinner or slider of the
 * proper-fraction shape. click maps each widget-local point into applet coordinates before
 * pressing. Each test opens the activity afresh, so no state carries over between tests. The
 * assertions then read the shape, the problem panel and the applet by field name.
 */
package nlvm.rectanglemultiplication.rectanglefractmultiplication;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.gui.slider.Slider;

/**
 * Multiplying Fractions (set 101): spinners set the denominators, sliders the numerators; the
 * problem panel shows the product; in Test Me a problem is checked against the model.
 */
@Timeout(120)
class RectangleFractMultiplicationAppletTest {

    /**
     * Looked up again on every call rather than kept, so each helper sees the field's current
     * value.
     */
    static RectangleFractScaledView shape(RectangleFractMultiplicationApplet a) throws Exception {
        return AppletRig.get(a, "properShape");
    }

    /**
     * The rig presses in applet coordinates, so the widget-local point (x, y) is mapped through
     * inApplet first.
     */
    static void click(RectangleFractMultiplicationApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    /** Steps a spinner of the shape (its upper or lower half) until it shows n. */
    static void spin(RectangleFractMultiplicationApplet a, String name, int n) throws Exception {
        matti.gui.spinner.Spinner s = AppletRig.get(shape(a), name);
        // At most ten presses. Below n it presses 3 pixels from the top and above n 3 pixels from
        // the bottom, stopping once the spinner shows n. If n is out of reach the loop just ends,
        // and the test's assertions report it.
        for (int i = 0; i < 10 && s.getValue() != n; i++) {
            click(a, s, s.getWidth() / 2, s.getValue() < n ? 3 : s.getHeight() - 3);
        }
    }

    /** Presses a slider of the shape where its thumb stands for value v. */
    static void slide(RectangleFractMultiplicationApplet a, String name, int v) throws Exception {
        Slider s = AppletRig.get(shape(a), name);
        // xOf is private to Slider, so it is called by reflection to get the pixel offset along
        // the track that stands for v.
        java.lang.reflect.Method xOf = Slider.class.getDeclaredMethod("xOf", double.class);
        xOf.setAccessible(true);
        int along = (int) xOf.invoke(s, (double) v);
        // A slider taller than it is wide counts its offset up from the bottom edge, so height 100
        // and offset 30 put the press at y = 69. A wide slider is pressed at mid height.
        boolean vertical = s.getHeight() > s.getWidth();
        click(a, s, vertical ? s.getWidth() / 2 : along, vertical ? s.getHeight() - 1 - along : s.getHeight() / 2);
    }

    /**
     * Narrows the rig's generic lookup to int, so the result compares directly with int literals.
     */
    static int get(Object o, String name) throws Exception {
        return AppletRig.get(o, name);
    }

    @Test
    void theSpinnersAndSlidersSetTheFractionsThePanelMultiplies() throws Exception {
        RectangleFractMultiplicationApplet a = AppletRig.open(101);
        spin(a, "columnSlider", 5);
        spin(a, "rowSlider", 4);
        slide(a, "ySlider", 2);
        slide(a, "xSlider", 3);
        // With 4 rows, 5 columns, y at 2 and x at 3, the panel reads 3/4 × 2/5. The x slider and
        // row count give the first fraction, and the y slider and column count give the second.
        RectangleProblemPanel panel = AppletRig.get(a, "properPanel");
        assertEquals(5, shape(a).getColumns());
        assertEquals(4, shape(a).getRows());
        assertEquals(3, get(panel, "firstNumerator"));
        assertEquals(4, get(panel, "firstDenominator"));
        assertEquals(2, get(panel, "secondNumerator"));
        assertEquals(5, get(panel, "secondDenominator"));
        spin(a, "columnSlider", 6);   // a spinner alone changes the equation too
        assertEquals(6, get(panel, "secondDenominator"));
    }

    @Test
    void eightRowsDrawNoLineAcrossBelowTheGrid() throws Exception {
        RectangleFractMultiplicationApplet a = AppletRig.open(101);
        spin(a, "rowSlider", 8);
        // The painted applet is scanned from 2 pixels below the plot's bottom edge to the applet's
        // foot, each row across the plot's width.
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        matti.geom.Rect plot = AppletRig.get(shape(a), "plotArea");
        Point at = AppletRig.inApplet(shape(a), plot.x, plot.y + plot.height + 2);
        for (int y = at.y; y < a.getHeight(); y++) {
            int black = 0;
            for (int x = at.x; x < at.x + plot.width; x++) {
                // Only fully opaque pure black counts. A row fails once half its width is black,
                // for example 100 pixels of a 200-pixel-wide plot.
                black += im.getRGB(x, y) == 0xff000000 ? 1 : 0;
            }
            assertEquals(true, black < plot.width / 2, "a black line across the plot's width at y " + y);
        }
    }

    @Test
    void inTestMeAWrongModelIsTurnedDownAndTheProblemsModelIsCorrect() throws Exception {
        RectangleFractMultiplicationApplet a = AppletRig.open(101);
        // Test Me puts a problem in the applet's numerator and denominator fields. The model first
        // gets the right denominators but y at 0, so Check must refuse it; the right numerators
        // then win Correct.
        click(a, AppletRig.get(a, "testMeButton"), 6, 10);
        RectangleProblemPanel panel = AppletRig.get(a, "properPanel");
        spin(a, "columnSlider", get(a, "firstDenominator"));
        spin(a, "rowSlider", get(a, "secondDenominator"));
        slide(a, "ySlider", 0);
        AppletRig.click(a, AppletRig.get(panel, "checkButton"));
        assertEquals("No, that isn't correct. Try again.", AppletRig.get(AppletRig.get(panel, "feedbackLabel"), "text"));
        slide(a, "ySlider", get(a, "firstNumerator"));
        slide(a, "xSlider", get(a, "secondNumerator"));
        AppletRig.click(a, AppletRig.get(panel, "checkButton"));
        assertEquals("Correct!", AppletRig.get(AppletRig.get(panel, "feedbackLabel"), "text"));
    }

    @Test
    void improperFractionsSwitchTheViewAndNewProblemGivesAnImproperPair() throws Exception {
        RectangleFractMultiplicationApplet a = AppletRig.open(101);
        click(a, AppletRig.get(a, "improperButton"), 6, 10);
        assertEquals("Multiplication of Improper Fractions", AppletRig.get(AppletRig.get(a, "titleLabel"), "text"));
        // The improper view takes the proper shape's place; the shape helper still reaches the
        // proper shape and finds it hidden.
        assertEquals(true, AppletRig.<Canvas2>get(a, "improperShape").isVisible());
        assertEquals(false, shape(a).isVisible());
        click(a, AppletRig.get(a, "testMeButton"), 6, 10);
        AppletRig.click(a, AppletRig.get(AppletRig.get(a, "improperPanel"), "newProblemButton"));
        // In Test Me for improper fractions, a new problem puts both numerators above their
        // denominators.
        assertEquals(true, get(a, "firstNumerator") > get(a, "firstDenominator"));
        assertEquals(true, get(a, "secondNumerator") > get(a, "secondDenominator"));
    }
}
