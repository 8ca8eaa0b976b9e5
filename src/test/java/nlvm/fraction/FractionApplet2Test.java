/*
 * Works the Fractions, Decimals and Percents applet through its panel widgets. Widgets are fetched
 * by field name from the panel and clicked at pixel positions converted into applet coordinates.
 * The part helper clicks the centre of one equal part of the bar to build the numerator. Button
 * presses that start a reveal animation are followed by settle, which waits until the panel's
 * animation task is cleared before the displayed texts and the stage are read.
 */
package nlvm.fraction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import brilara.gui.FractionField;
import matti.gui.Canvas2;

/**
 * Fractions, Decimals and Percents (set 44): a denominator from the spinner, parts clicked for the
 * numerator, Divide shows the decimal and percent, Show Hundredths the hundredths, New Fraction resets.
 */
@Timeout(120)
class FractionApplet2Test {

    static FractionPanel panel(FractionApplet2 a) throws Exception {
        return AppletRig.get(a, "panel");
    }

    /**
     * A negative x or y means the centre of the widget along that axis, so (-1, 5) clicks
     * mid-width, 5 pixels below the top.
     */
    static void click(FractionApplet2 a, String widget, int x, int y) throws Exception {
        Canvas2 w = AppletRig.get(panel(a), widget);
        Point p = AppletRig.inApplet(w, x < 0 ? w.getWidth() / 2 : x, y < 0 ? w.getHeight() / 2 : y);
        AppletRig.click(a, p.x, p.y);
    }

    /** Clicks part i of the n parts of the bar. */
    static void part(FractionApplet2 a, int i, int n) throws Exception {
        Canvas2 w = AppletRig.get(panel(a), "partsView");
        // Aims at the middle of part i, at x = (i + 0.5) * width / n; with a width of 400 and n =
        // 8, part 3 is clicked at x = 175.
        click(a, "partsView", (int) ((i + 0.5) * w.getWidth() / n), -1);
    }

    static String text(FractionApplet2 a, String name) throws Exception {
        return AppletRig.get(panel(a), name);
    }

    /** Waits for the reveal animation to end (its task is dropped when it does). */
    static void settle(FractionApplet2 a) throws Exception {
        // Gives up after 200 settle rounds even if the task is still set.
        for (int i = 0; i < 200 && AppletRig.get(panel(a), "animationTask") != null; i++) {
            AppletRig.settle();
        }
    }

    @Test
    void threeOfEightPartsDivideInto375ThousandthsAnd37Point5Percent() throws Exception {
        FractionApplet2 a = AppletRig.open(44);
        // Six presses near the top of the spinner are expected to bring the denominator to 8, as
        // the asserts below check.
        for (int i = 0; i < 6; i++) {
            click(a, "denominatorSpinner", -1, 5);
        }
        // Parts 0, 3 and 7 of eight make a numerator of 3.
        part(a, 0, 8);
        part(a, 3, 8);
        part(a, 7, 8);
        assertEquals("3", AppletRig.get(AppletRig.<FractionField>get(panel(a), "fractionField"), "numerator"));
        assertEquals("8", AppletRig.get(AppletRig.<FractionField>get(panel(a), "fractionField"), "denominator"));
        // 3 / 8 divides to 0.375, which the panel shows without a leading zero, and to 37.5 as a
        // percent.
        click(a, "divideButton", -1, -1);
        settle(a);
        assertEquals(".375", text(a, "decimalText"));
        assertEquals("37.5%", text(a, "percentText"));
        click(a, "showHundredthsButton", -1, -1);
        settle(a);
        assertEquals("37.5", text(a, "hundredthsText"));
        // Stage 2 follows the hundredths reveal.
        assertEquals(2, (int) AppletRig.get(panel(a), "stage"));
    }

    @Test
    void aWholeIsOnePointNoughtAndNewFractionClearsTheParts() throws Exception {
        FractionApplet2 a = AppletRig.open(44);
        // Selecting both halves gives 2/2, a whole, which divides to "1.0" and "100.0%".
        part(a, 0, 2);
        part(a, 1, 2);
        click(a, "divideButton", -1, -1);
        settle(a);
        assertEquals("1.0", text(a, "decimalText"));
        assertEquals("100.0%", text(a, "percentText"));
        click(a, "newFractionButton", -1, -1);
        // New Fraction returns the panel to stage 0 and clears every selected part.
        assertEquals(0, (int) AppletRig.get(panel(a), "stage"));
        assertEquals(0, AppletRig.<PartsView>get(panel(a), "partsView").countSelected());
    }
}
