/*
 * Tests the percent gauge applet. Two of the whole, part and percent fields are filled in, then
 * the third is computed or refused. Typing clicks a field to give it focus and then sends
 * key-typed events to the applet one character at a time. Pressing clicks a button held by the
 * applet's listener object and waits for the result to settle. Separate tests cover each worked
 * case, Reset, and the refusals of a part larger than the whole and of a zero part.
 */
package nlvm.percentgauge;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.input.NumberField;

/** Percent Gauge (set 84): two of whole, part and percent typed in, the third computed; checks and Reset. */
@Timeout(120)
class PercentGaugeAppletTest {

    static void type(PercentGaugeApplet a, String field, String s) throws Exception {
        // The click comes first so that the field has focus; the key events below go to the
        // applet, not to the field.
        click(a, AppletRig.get(a, field));
        AppletRig.run(() -> {
            for (char c : s.toCharArray()) {
                // One key-typed event per character, with no key code, so only the character
                // itself is entered.
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    static void press(PercentGaugeApplet a, String button) throws Exception {
        click(a, AppletRig.get(AppletRig.get(a, "listener"), button));
        // The fixed pause and the settle that follows let the press finish its effects before the
        // caller reads any field.
        Thread.sleep(1500);
        AppletRig.settle();
    }

    static String text(PercentGaugeApplet a, String field) throws Exception {
        return AppletRig.<NumberField>get(a, field).getText();
    }

    @Test
    void wholeAndPartGiveThePercent() throws Exception {
        PercentGaugeApplet a = AppletRig.open(84);
        type(a, "wholeField", "200");
        type(a, "partField", "50");
        press(a, "computeButton");
        // 50 of a whole of 200 is 50 / 200 × 100 = 25 percent.
        assertEquals(25.0, a.getPercentValue(), 1e-9);
        assertEquals("25", text(a, "percentField"));
        for (String row : new String[] {"part", "percent"}) {   // each box moves to the fill line with its label
            assertEquals(AppletRig.<matti.gui.Canvas2>get(a, row + "Label").y, AppletRig.<matti.gui.Canvas2>get(a, row + "Field").y, row);
        }
    }

    @Test
    void wholeAndPercentGiveThePartAndResetClears() throws Exception {
        PercentGaugeApplet a = AppletRig.open(84);
        type(a, "wholeField", "80");
        type(a, "percentField", "25");
        press(a, "computeButton");
        // 25 percent of 80 is 80 × 25 / 100 = 20.
        assertEquals("20", text(a, "partField"));
        press(a, "resetButton");
        assertEquals("", text(a, "wholeField"));
    }

    @Test
    void aPartAboveTheWholeIsRefused() throws Exception {
        PercentGaugeApplet a = AppletRig.open(84);
        type(a, "wholeField", "20");
        type(a, "partField", "50");
        press(a, "computeButton");
        // A part of 50 above a whole of 20 leaves the percent empty; only the message's opening
        // word is checked, not its full wording.
        assertEquals("", text(a, "percentField"));
        String msg = AppletRig.get(AppletRig.get(a, "messageLabel"), "text");
        assertEquals(true, msg.startsWith("The "), msg);
    }

    @Test
    void aZeroPartIsRefused() throws Exception {
        PercentGaugeApplet a = AppletRig.open(84);
        type(a, "partField", "0");
        type(a, "percentField", "25");
        press(a, "computeButton");
        // With a part of 0 the whole is not computed and stays empty.
        assertEquals("", text(a, "wholeField"));
        String msg = AppletRig.get(AppletRig.get(a, "messageLabel"), "text");
        assertEquals(true, msg.startsWith("The part"), msg);
    }
}
