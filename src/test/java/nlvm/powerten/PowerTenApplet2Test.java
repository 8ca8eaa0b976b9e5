/*
 * Drives the scientific-notation applet: it types into the input boxes, presses Display, then
 * clicks cells of the digit row to place the decimal point. type focuses a field by clicking 3 px
 * in from its left edge at mid-height, then dispatches one KEY_TYPED event per character, so
 * control keys such as Tab and Delete take the same path as digits. clickCell reads the row's
 * cellCenters to aim at a given cell. The tests cover a correct placement and its result, the
 * exponent range message, the hint's contrast and Tab moving to the next box.
 */
package nlvm.powerten;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Scientific Notation (set 97): a number typed in scientific form, Display, and the point clicked into place. */
@Timeout(120)
class PowerTenApplet2Test {

    static void click(PowerTenApplet2 a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    static void type(PowerTenApplet2 a, String field, String keys) throws Exception {
        Canvas2 f = AppletRig.get(a, field);
        click(a, f, 3, f.getHeight() / 2);
        for (char c : keys.toCharArray()) {
            AppletRig.run(() -> a.dispatchEvent(new java.awt.event.KeyEvent(a, java.awt.event.KeyEvent.KEY_TYPED,
                    System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_UNDEFINED, c)));
        }
    }

    static String message(PowerTenApplet2 a) throws Exception {
        return AppletRig.get(AppletRig.get(a, "messageLabel"), "text");
    }

    static void clickCell(PowerTenApplet2 a, int cell) throws Exception {
        PowerDigitRow row = AppletRig.get(a, "digitRow");
        // cellCenters is indexed by cell, and cell positions are counted relative to decimalIndex
        // in the test below.
        matti.geom.IntPoint c = AppletRig.<matti.geom.IntPoint[]>get(row, "cellCenters")[cell];
        click(a, row, c.x, c.y);
    }

    @Test
    void thePointMovedByTheExponentGivesTheStandardForm() throws Exception {
        PowerTenApplet2 a = AppletRig.open(97);
        type(a, "mantissaInput", "1");
        type(a, "fractionInput", "7");
        type(a, "exponentInput", "5\u007f3");   // Delete takes the 5 back
        Canvas2 display = AppletRig.get(a, "displayButton");
        click(a, display, display.getWidth() / 2, display.getHeight() / 2);
        // The leading digit 1 and the decimals 7 join into the digits "17".
        assertEquals("17", AppletRig.get(a, "digits"));
        int point = AppletRig.get(a, "decimalIndex");
        clickCell(a, point + 2);   // two places: 17 (one place short)
        assertEquals("", message(a));
        clickCell(a, point + 3);   // 1.7 x 10^3 = 1700
        assertEquals("Good job! The decimal point is in the correct position.", message(a));
        // 1.7 x 10^3 = 1700, shown grouped as "1,700".
        assertEquals("1,700", AppletRig.get(AppletRig.get(a, "resultDisplay"), "valueText"));
        // The answer and the "x 10^n" are written inside their boxes: the baseline in the lower half.
        for (String name : new String[] {"resultDisplay", "exponentDisplay"}) {
            Canvas2 box = AppletRig.get(a, name);
            int baseline = AppletRig.<matti.geom.Point2>get(box, "position").y;
            // The baseline must lie strictly between half the height and the full height; for a 30
            // px box that is 16 to 29.
            assertTrue(baseline > box.getHeight() / 2 && baseline < box.getHeight(), name + " baseline " + baseline);
        }
    }

    @Test
    void anExponentOutsideTheRangeIsRefused() throws Exception {
        PowerTenApplet2 a = AppletRig.open(97);
        type(a, "mantissaInput", "2");
        type(a, "exponentInput", "12");
        Canvas2 display = AppletRig.get(a, "displayButton");
        click(a, display, display.getWidth() / 2, display.getHeight() / 2);
        // An exponent of 12 lies outside -11 to 11, so Display refuses it with this message.
        assertEquals("The exponent should be between -11 and 11. Try again.", message(a));
    }

    @Test
    void theInstructionLineReadsOnTheGrey() throws Exception {
        PowerTenApplet2 a = AppletRig.open(97);
        Canvas2 hint = AppletRig.get(a, "hintPanel");
        // The lightness of its text against the ground the line is drawn on (0-255).
        assertTrue(AppletRig.contrast(a, hint, 3, 3, hint.getWidth() - 6, hint.getHeight() - 6) > 100);
    }

    /** Tab in the leading digit's box hands the keys on to the decimals' box. */
    @Test
    void tabMovesToTheNextBox() throws Exception {
        PowerTenApplet2 a = AppletRig.open(97);
        // The Tab after the 2 moves focus, so "45" lands in the decimals box.
        type(a, "mantissaInput", "2\t45");
        assertEquals("2", AppletRig.<matti.text.KeyEvent>get(a, "mantissaInput").getText());
        assertEquals("45", AppletRig.<matti.text.KeyEvent>get(a, "fractionInput").getText());
    }
}
