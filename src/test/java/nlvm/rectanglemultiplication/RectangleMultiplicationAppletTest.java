/*
 * Opens the set 100 applet, drives its sliders and radio buttons with clicks, then checks fields
 * read from the grid, grouping, lattice and partial products panels and the pixels of painted
 * images. After each press the factors are read back from the grid rather than predicted from the
 * slider position, so the checks hold whatever values a press lands on. middle and assertInside
 * scan a painted image for pixels that differ from a sampled ground colour.
 */
package nlvm.rectanglemultiplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Rectangle Multiplication (set 100): the sliders set the factors, the radios pick how the product is explained. */
@Timeout(120)
class RectangleMultiplicationAppletTest {

    static RectangleMultiplicationPanel grid(RectangleMultiplicationApplet a) throws Exception {
        return AppletRig.get(a, "gridPanel");
    }

    /** A press at fraction f along a widget (across, or up a vertical one). */
    static void press(RectangleMultiplicationApplet a, Canvas2 w, double f, boolean across) throws Exception {
        // Across a widget the press lands at f times its width, at mid height. Up a vertical one
        // it lands at (1 - f) times its height, so f = 0.4 on a 100 px slider presses 60 px down,
        // which is 40 px up from the bottom.
        Point p = across ? AppletRig.inApplet(w, (int) (f * w.getWidth()), w.getHeight() / 2)
                : AppletRig.inApplet(w, w.getWidth() / 2, (int) ((1 - f) * w.getHeight()));
        AppletRig.click(a, p.x, p.y);
    }

    static String text(Object label) throws Exception {
        return AppletRig.get(label, "text");
    }

    @Test
    void theSlidersSetTheFactorsThatTheGroupingPanelMultiplies() throws Exception {
        RectangleMultiplicationApplet a = AppletRig.open(100);
        press(a, AppletRig.get(grid(a), "widthSlider"), 0.7, true);
        press(a, AppletRig.get(grid(a), "heightSlider"), 0.4, false);
        int c = grid(a).getColumnFactor(), r = grid(a).getRowFactor();
        GroupingPanel g = AppletRig.get(a, "groupingPanel");
        assertEquals(r + " groups of " + c, text(AppletRig.get(g, "topLabel")));
        // For 3 rows and 7 columns the top label reads "3 groups of 7" and the sum line reads "3 ×
        // 7 = 7 × 3 = 21".
        assertEquals(r + " \u00d7 " + c + " = " + c + " \u00d7 " + r + " = " + r * c, text(AppletRig.get(g, "sumLabel")));
    }

    @Test
    void theProductLineReadsOnTheGrey() throws Exception {
        RectangleMultiplicationApplet a = AppletRig.open(100);
        Canvas2 sum = AppletRig.get(AppletRig.get(a, "groupingPanel"), "sumLabel");
        // The lightness of its text against the ground the line is drawn on (0-255).
        assertTrue(AppletRig.contrast(a, sum, 0, 0, sum.getWidth(), sum.getHeight()) > 100);
        // Common's ones part: "n \u00d7 23" right of the column's arrow (baseline 255).
        press(a, AppletRig.get(a, "commonButton"), 0.1, true);
        assertTrue(AppletRig.contrast(a, AppletRig.get(a, "partialProductsPanel"), 100, 238, 60, 20) > 100);
    }

    @Test
    void latticeAndCommonTakeTheFactorsOfTheGrid() throws Exception {
        RectangleMultiplicationApplet a = AppletRig.open(100);
        // Each radio is pressed a tenth of the way across its width.
        press(a, AppletRig.get(a, "latticeButton"), 0.1, true);
        press(a, AppletRig.get(grid(a), "widthSlider"), 0.9, true);
        EquationPanel lattice = AppletRig.get(a, "latticePanel");
        // The lattice takes the column factor as its multiplier and the row factor as its
        // multiplicand, and common takes them the same way round. Choosing common hides the
        // lattice.
        assertEquals(grid(a).getColumnFactor(), (int) AppletRig.get(lattice, "multiplier"));
        assertEquals(grid(a).getRowFactor(), (int) AppletRig.get(lattice, "multiplicand"));
        assertEquals(true, lattice.isVisible());
        press(a, AppletRig.get(a, "commonButton"), 0.1, true);
        press(a, AppletRig.get(grid(a), "heightSlider"), 0.9, false);
        PartialProductsPanel common = AppletRig.get(a, "partialProductsPanel");
        assertEquals(grid(a).getRowFactor(), (int) AppletRig.get(common, "multiplicand"));
        assertEquals(grid(a).getColumnFactor(), (int) AppletRig.get(common, "multiplier"));
        assertEquals(false, lattice.isVisible());
        // Each panel's sum line is checked only while that panel is the one shown.
        assertInside(a, common);
        press(a, AppletRig.get(a, "latticeButton"), 0.1, true);
        assertInside(a, lattice);
    }

    @Test
    void theArrowFromTheLowerSentenceStartsAboveItsText() throws Exception {
        RectangleMultiplicationApplet a = AppletRig.open(100);
        Canvas2 label = AppletRig.get(AppletRig.get(a, "groupingPanel"), "bottomLabel");
        BufferedImage im = AppletRig.painted(a);
        // The arrow runs up the label's column 40; a letter's stroke there is shorter than 16 px.
        Point at = AppletRig.inApplet(label, 40, 0);
        int run = 0, longest = 0;
        for (int y = at.y; y < at.y + label.getHeight(); y++) {
            // run counts consecutive opaque black pixels down column 40 and restarts at any other
            // colour, so longest ends as the tallest unbroken black stroke.
            run = im.getRGB(at.x, y) == 0xff000000 ? run + 1 : 0;
            longest = Math.max(longest, run);
        }
        assertTrue(longest < 16, "a black stroke of " + longest + " px in the label");
    }

    @Test
    void theLatticesFirstLineIsCentredLikeTheSecond() throws Exception {
        RectangleMultiplicationApplet a = AppletRig.open(100);
        press(a, AppletRig.get(a, "latticeButton"), 0.1, true);
        Canvas2 lattice = AppletRig.get(a, "latticePanel");
        BufferedImage im = AppletRig.painted(a);
        // The line drawn in the rows from 22 and the line in the rows from 62 must have midpoints
        // within 2 px of each other.
        assertEquals(middle(im, lattice, 62), middle(im, lattice, 22), 2);
    }

    /** The middle x of what is drawn on the panel's 24 pixel rows from top. */
    static double middle(BufferedImage im, Canvas2 panel, int top) {
        Point at = AppletRig.inApplet(panel, 0, 0);
        // The ground is sampled 5 px in from the panel's corner, and the scan keeps a 5 px margin
        // on both sides. If nothing is drawn, first stays at Integer.MAX_VALUE and last stays at
        // -1.
        int ground = im.getRGB(at.x + 5, at.y + 5), first = Integer.MAX_VALUE, last = -1;
        for (int x = 5; x < panel.getWidth() - 5; x++) {
            for (int y = top; y < top + 24; y++) {
                if (im.getRGB(at.x + x, at.y + y) != ground) {
                    first = Math.min(first, x);
                    last = x;
                }
            }
        }
        // Ink from x 40 to x 121 gives a middle of 80.5.
        return (first + last) / 2.0;
    }

    /** The panel's third line (baseline 120: the products added) is drawn whole, clear of its edges. */
    static void assertInside(RectangleMultiplicationApplet a, Canvas2 panel) throws Exception {
        // The applet is painted into a new RGB image inside AppletRig.run, and the panel's
        // top-left pixel is taken as its ground colour.
        BufferedImage im = new BufferedImage(a.getWidth(), a.getHeight(), BufferedImage.TYPE_INT_RGB);
        AppletRig.run(() -> a.paint(im.getGraphics()));
        Point at = AppletRig.inApplet(panel, 0, 0);
        int first = panel.getWidth(), last = -1;
        for (int x = 0; x < panel.getWidth(); x++) {
            // Rows 100 to 126 span from 20 px above the baseline 120 to 6 px below it.
            for (int y = 100; y < 127; y++) {
                if (im.getRGB(at.x + x, at.y + y) != im.getRGB(at.x, at.y)) {
                    first = Math.min(first, x);
                    last = x;
                }
            }
        }
        // The ink must start past column 2 and end more than 12 px short of the panel's right
        // edge.
        assertTrue(first > 2 && last < panel.getWidth() - 12, "line drawn from " + first + " to " + last);
    }
}
