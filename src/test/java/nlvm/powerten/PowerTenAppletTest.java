/*
 * Opens the set 96 applet through AppletRig, presses its buttons and clicks a digit cell as a user
 * would, then reads the name, digit row and exponent back by field name. click converts a
 * widget-local point to applet coordinates before clicking, and press aims at the centre of the
 * named button.
 */
package nlvm.powerten;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Powers of Ten (set 96): multiply and divide by ten, or click a digit cell; the name follows the power. */
@Timeout(120)
class PowerTenAppletTest {

    static void click(PowerTenApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    static void press(PowerTenApplet a, String button) throws Exception {
        Canvas2 b = AppletRig.get(a, button);
        click(a, b, b.getWidth() / 2, b.getHeight() / 2);
    }

    static String name(PowerTenApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(AppletRig.get(a, "namePanel"), "valueField"), "text");
    }

    static String digits(PowerTenApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(a, "component"), "symbols");
    }

    @Test
    void theButtonsAndTheDigitCellsSetThePower() throws Exception {
        PowerTenApplet a = AppletRig.open(96);
        assertEquals("ten", name(a));
        assertEquals("      1000000", digits(a));
        press(a, "incButton");
        assertEquals("one hundred", name(a));
        press(a, "decButton");
        press(a, "decButton");
        press(a, "decButton");
        assertEquals("one tenth", name(a));
        // One inc and three decs leave the power two below the start, so ten becomes one tenth and
        // a 0 takes the place of one leading space in the digit row.
        assertEquals("     01000000", digits(a));
        PowerDigitRow row = AppletRig.get(a, "component");
        // Cell 3 of the row's centres; a click there sets the exponent straight to -3, whatever
        // the buttons left it at.
        matti.geom.IntPoint cell = AppletRig.<matti.geom.IntPoint[]>get(row, "cellCenters")[3];
        click(a, row, cell.x, cell.y);
        assertEquals(-3, (int) AppletRig.get(a, "exponent"));
        assertEquals("one thousandth", name(a));
    }
}
