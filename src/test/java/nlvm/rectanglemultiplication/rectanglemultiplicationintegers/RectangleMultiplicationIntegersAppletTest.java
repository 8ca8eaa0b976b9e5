/*
 * Checks that the two signed sliders of the integer multiplication grid (set 102) feed both the
 * grid's values and the product formula. Each slider is pressed where its value lies.
 */
package nlvm.rectanglemultiplication.rectanglemultiplicationintegers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.slider.Slider;

/** Multiplying Integers (set 102): the two signed sliders set the factors the product formula shows. */
@Timeout(120)
class RectangleMultiplicationIntegersAppletTest {

    /** Presses a slider of the grid where its thumb stands for value v. */
    static void slide(RectangleMultiplicationIntegersApplet a, String name, int v) throws Exception {
        // Calls Slider's private xOf by reflection, as the fractions test does. On a vertical
        // slider the offset is measured up from the bottom, on a horizontal one across from the
        // left, and the point is then mapped into the applet.
        Slider s = AppletRig.get(AppletRig.get(a, "grid"), name);
        java.lang.reflect.Method xOf = Slider.class.getDeclaredMethod("xOf", double.class);
        xOf.setAccessible(true);
        int along = (int) xOf.invoke(s, (double) v);
        boolean vertical = s.getHeight() > s.getWidth();
        Point p = AppletRig.inApplet(s, vertical ? s.getWidth() / 2 : along, vertical ? s.getHeight() - 1 - along : s.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void negativeAndPositiveFactorsReachTheProductFormula() throws Exception {
        RectangleMultiplicationIntegersApplet a = AppletRig.open(102);
        RectangleGrid grid = AppletRig.get(a, "grid");
        ProductFormula formula = AppletRig.get(a, "formulaView");
        // The horizontal slider sets the formula's rows and the vertical one its columns. Negative
        // values pass through unchanged, and moving one slider again updates only its own factor.
        slide(a, "horizontalSlider", -4);
        slide(a, "verticalSlider", 7);
        assertEquals(-4, grid.getHorizontalValue());
        assertEquals(7, grid.getVerticalValue());
        assertEquals(-4, (int) AppletRig.get(formula, "rows"));
        assertEquals(7, (int) AppletRig.get(formula, "columns"));
        slide(a, "verticalSlider", -2);
        assertEquals(-2, (int) AppletRig.get(formula, "columns"));
    }
}
