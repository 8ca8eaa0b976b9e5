package nlvm.baseblock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Base Blocks (set 16): blocks added per place make the number shown; a problem asks for one. */
@Timeout(120)
class BaseBlockAppletTest {

    static void click(BaseBlockApplet a, Canvas2 w) throws Exception {
        Point p = AppletRig.inApplet(w, w.getWidth() / 2, w.getHeight() / 3);
        AppletRig.click(a, p.x, p.y);
    }

    /** The number shown, once the blocks have settled (up to five seconds). */
    static String value(BaseBlockApplet a, String expected) throws Exception {
        String shown = "";
        for (int i = 0; i < 25; i++) {
            AppletRig.settle();
            shown = AppletRig.<NumberBlockPanel>get(a, "controlPanel").getValueText().trim();
            if (shown.equals(expected)) {
                break;
            }
            Thread.sleep(50);
        }
        return shown;
    }

    @Test
    void eachButtonAddsABlockOfItsPlaceAndTheNumberFollows() throws Exception {
        // Right after another applet's test the first clicks can land before the board takes
        // them; the set is then opened afresh, up to three times.
        BaseBlockApplet a = null;
        String shown = "";
        for (int attempt = 0; attempt < 3 && !shown.equals("1012"); attempt++) {
            a = AppletRig.open(16);
            Thread.sleep(300);
            AppletRig.settle();
            BaseBlockPanel board = AppletRig.get(a, "board");
            click(a, AppletRig.get(board, "level0Plus"));
            click(a, AppletRig.get(board, "level0Plus"));
            click(a, AppletRig.get(board, "level1Plus"));
            click(a, AppletRig.get(board, "level3Plus"));
            shown = value(a, "1012");
        }
        assertEquals("1012", shown);
        click(a, AppletRig.get(a, "actionButton"));   // Clear
        assertEquals("", value(a, ""));
    }

    @Test
    void showAProblemAsksForANumberToBuild() throws Exception {
        BaseBlockApplet a = AppletRig.open(16);
        click(a, AppletRig.get(a, "mainButton"));
        NumberBlockPanel panel = AppletRig.get(a, "controlPanel");
        NumberGenerator g = AppletRig.get(panel, "model");
        assertEquals("Use blocks to show: " + g.getFirstValue(), AppletRig.<matti.text.TextBox>get(panel, "messageLabel").getText());
        assertEquals("Next Problem", AppletRig.<matti.gui.controls.Button>get(a, "mainButton").getLabel());
    }
}
