/*
 * Opens the set 133 applet, sets the dividend with the spinner, draws the rectangle by dragging
 * across the picture panel and reads the results back by field name. In Test Me the dividend and
 * divisor are read from the division panel, so the expected quotient, remainder and rectangle
 * width come from whatever problem was posed.
 */
package nlvm.rectanglemultiplication.rectangledivision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/**
 * Rectangle Division (set 133): the rectangle drawn on the picture splits the dividend into
 * groups of its width; Show Me reads it out, Test Me checks a problem's quotient and remainder.
 */
@Timeout(120)
class RectangleDivisionAppletTest {

    /**
     * The generic AppletRig.get result is unboxed to int here, so any field read through this
     * helper must hold an Integer.
     */
    static int get(Object o, String name) throws Exception {
        return AppletRig.get(o, name);
    }

    /** Drags across the picture's grid to the given column, as wide as the rectangle is to be. */
    static void draw(RectangleDivisionApplet a, int width) throws Exception {
        Point from = AppletRig.inApplet(a.picturePanel, 30, 80);
        // The drag starts at (30, 80) and ends at x = 24 + 30 × width − 15, the middle of the
        // width-th 30 px column counting from x 24; a width of 5 ends at x 159.
        Point to = AppletRig.inApplet(a.picturePanel, 24 + width * 30 - 15, 200);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
    }

    /** Steps the dividend panel's spinner until it shows n. */
    static void spin(RectangleDivisionApplet a, int n) throws Exception {
        Canvas2 s = AppletRig.get(AppletRig.get(a, "dividendPanel"), "quotientSpinner");
        // Each pass clicks 3 px below the spinner's top when the dividend is below n, and 3 px
        // above its bottom otherwise, rereading the dividend each time. The loop gives up after
        // 100 clicks.
        for (int i = 0; i < 100 && get(a, "dividend") != n; i++) {
            Point p = AppletRig.inApplet(s, s.getWidth() / 2, get(a, "dividend") < n ? 3 : s.getHeight() - 3);
            AppletRig.click(a, p.x, p.y);
        }
    }

    static String message(DivisionPanel panel) throws Exception {
        return AppletRig.get(AppletRig.get(panel, "messageBox"), "text");
    }

    @Test
    void theSpinnerSetsTheDividendAndTheResultPanelReadsTheRectangle() throws Exception {
        RectangleDivisionApplet a = AppletRig.open(133);
        spin(a, 17);
        assertEquals(17, get(AppletRig.get(a, "dividendPanel"), "quotientValue"));
        draw(a, 5);
        assertEquals(5, a.picturePanel.getDivisor());
        DivisionResultPanel result = AppletRig.get(a, "resultPanel");
        // 17 split into groups of 5 makes 3 groups with 2 left over.
        assertEquals("17 5 3 2", get(result, "dividend") + " " + get(result, "divisor") + " "
                + get(result, "quotient") + " " + get(result, "remainder"));
        assertTrue(AppletRig.ink(a, result) > 0);
        // The quotient's line is drawn as its markup says, in blue, not as the markup's own text.
        BufferedImage im = new BufferedImage(a.getWidth(), a.getHeight(), BufferedImage.TYPE_INT_RGB);
        AppletRig.run(() -> a.paint(im.getGraphics()));
        Canvas2 text = AppletRig.get(result, "quotientText");
        Point at = AppletRig.inApplet(text, 0, 0);
        int blue = 0;
        // Counts the pure opaque blue pixels within the quotient text's bounds; more than 50 must
        // be found.
        for (int x = at.x; x < at.x + text.getWidth(); x++) {
            for (int y = at.y; y < at.y + text.getHeight(); y++) {
                blue += im.getRGB(x, y) == 0xff0000ff ? 1 : 0;
            }
        }
        assertTrue(blue > 50, "blue pixels: " + blue);
    }

    @Test
    void inTestMeTheRightRectangleAndAnswerAreCorrectAndWrongOnesAreTurnedDown() throws Exception {
        RectangleDivisionApplet a = AppletRig.open(133);
        AppletRig.click(a, AppletRig.get(a, "testMeButton"));
        DivisionPanel panel = AppletRig.get(a, "divisionPanel");
        int dividend = get(panel, "dividend");
        int divisor = get(panel, "divisor");
        assertEquals("Show " + dividend + " divided by " + divisor, AppletRig.get(AppletRig.get(panel, "problemText"), "text"));
        AppletRig.type(a, AppletRig.get(panel, "quotientInput"), "" + dividend / divisor);
        AppletRig.type(a, AppletRig.get(panel, "remainderInput"), "" + dividend % divisor);
        // Right numbers with a rectangle one column too wide get the picture message. Only a
        // rectangle at the divisor's width is correct, and a quotient of 1 against that picture
        // then gets the look-at-your-picture message.
        draw(a, divisor + 1);
        AppletRig.click(a, AppletRig.get(panel, "checkButton"));
        assertEquals("Your picture doesn't show the problem. Try again.", message(panel));
        draw(a, divisor);
        AppletRig.click(a, AppletRig.get(panel, "checkButton"));
        assertEquals("Correct!", message(panel));
        AppletRig.type(a, AppletRig.get(panel, "quotientInput"), "1");
        AppletRig.click(a, AppletRig.get(panel, "checkButton"));
        assertEquals("Look at your picture and try again.", message(panel));
    }

    @Test
    void newProblemPosesAnotherDivisionAndClearsTheAnswer() throws Exception {
        RectangleDivisionApplet a = AppletRig.open(133);
        AppletRig.click(a, AppletRig.get(a, "testMeButton"));
        DivisionPanel panel = AppletRig.get(a, "divisionPanel");
        String first = AppletRig.get(AppletRig.get(panel, "problemText"), "text");
        AppletRig.type(a, AppletRig.get(panel, "quotientInput"), "7");
        // New problem is pressed until the problem text differs, at most 20 times, so a repeated
        // problem does not fail the test.
        for (int i = 0; i < 20 && first.equals(AppletRig.get(AppletRig.get(panel, "problemText"), "text")); i++) {
            AppletRig.click(a, AppletRig.get(panel, "newProblemButton"));
        }
        assertEquals("Show " + get(panel, "dividend") + " divided by " + get(panel, "divisor"),
                AppletRig.get(AppletRig.get(panel, "problemText"), "text"));
        assertTrue(!first.equals(AppletRig.get(AppletRig.get(panel, "problemText"), "text")));
        // The picture panel's dividend follows the new problem, and the 7 typed into the quotient
        // input has been cleared.
        assertEquals(get(panel, "dividend"), get(a.picturePanel, "dividend"));
        assertEquals("", ((matti.text.IntegerField) AppletRig.get(panel, "quotientInput")).getText());
    }
}
