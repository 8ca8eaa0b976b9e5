/*
 * Drives the How High? activity of set 67 and checks the chart panel's fields. The tests press its
 * buttons, pour, and compare the level reached in the right tank with the level computed from the
 * volume in the left tank. Other checks read pixels of the painted applet and drag the prediction
 * slider. pour waits on the panel's leftLevel until the left tank is empty, so the levels that
 * follow it are final.
 */
package nlvm.howhigh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** How High? (set 67): a problem, the level predicted on the slider, the pour, the tank shapes. */
@Timeout(120)
class HowHighAppletTest {

    /**
     * The tank panel is held in the applet's chart field.
     */
    static HowHighPanel panel(HowHighApplet a) throws Exception {
        return AppletRig.get(a, "chart");
    }

    static void click(HowHighApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    /** Pours and waits until the left tank is empty. */
    static void pour(HowHighApplet a) throws Exception {
        HowHighPanel p = panel(a);
        // Polls every 100 ms, up to 100 times (about 10 s), and stops once leftLevel reaches 0.
        // The extra 300 ms and settle let the last frame finish before any level or pixel is read.
        // If the tank never empties, the loop just ends and the asserts report it.
        AppletRig.click(a, p.pourButton);
        for (int i = 0; i < 100 && p.leftLevel > 0.0; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        AppletRig.settle();
    }

    /** The applet as it is painted now. */
    static java.awt.image.BufferedImage picture(HowHighApplet a) throws Exception {
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        return im;
    }

    @Test
    void theFirstProblemShowsAtOpeningAndPouringABoxFillsTheOtherToVolumeOverBase() throws Exception {
        HowHighApplet a = AppletRig.open(67);
        HowHighPanel p = panel(a);
        assertTrue(p.hiddenUnits > 0);
        // The volume is the product of the three fields. The level is that volume over the right
        // base: 4 units in a 3 by 2 base give 24, and a 4 by 3 base on the right then fills to 2.
        double volume = p.hiddenUnits * p.leftHeight * p.leftRadius;
        pour(a);
        assertEquals(0.0, p.leftLevel, 1e-9);
        assertEquals(volume / (p.rightHeight * p.rightRadius), p.rightLevel, 1e-9);
    }

    @Test
    void theCylinderShapePoursByCircleArea() throws Exception {
        HowHighApplet a = AppletRig.open(67);
        HowHighPanel p = panel(a);
        AppletRig.click(a, p.cylinderButton);
        AppletRig.click(a, p.newProblemButton);
        assertEquals(1, p.selectedMode);
        pour(a);
        // For cylinders the level scales with the square of the radius ratio: radii 6 and 3 give r
        // = 2, so the right tank reaches 4 times hiddenUnits.
        double r = p.leftCylRadius / p.rightCylRadius;
        assertEquals(p.hiddenUnits * r * r, p.rightLevel, 1e-6);
        // The round base shows its radius: a level line from the circle's centre to its right edge.
        int d = (int) (p.rightCylRadius * p.scaleY);
        Point mid = AppletRig.inApplet(p, p.rightX + d * 3 / 4, p.topY + d / 2);
        assertEquals(0, picture(a).getRGB(mid.x, mid.y) & 0xffffff);
    }

    @Test
    void pyramidsAreDrawnInPlaceAndThePourFillsTheRightOne() throws Exception {
        HowHighApplet a = AppletRig.open(67);
        HowHighPanel p = panel(a);
        AppletRig.click(a, p.coneToConeButton);
        // A new problem is asked for up to 60 times, until the left shape is 3; the right shape
        // must then be 3 as well.
        for (int i = 0; i < 60 && p.leftShape != 3; i++) {
            AppletRig.click(a, p.newProblemButton);
        }
        assertEquals(3, p.rightShape);
        pour(a);
        java.awt.image.BufferedImage im = picture(a);
        // The liquid colour is masked to RGB. Pixels of that colour are counted over a
        // 120-pixel-wide band from rightX, spanning the tank's full height above baseY.
        int liquid = p.colorPairs[p.colorIndex][0].getRGB() & 0xffffff, n = 0;
        for (int x = p.rightX; x < p.rightX + 120; x++) {
            for (int y = p.baseY - p.tankHeightUnits * p.scaleY; y <= p.baseY; y++) {
                Point q = AppletRig.inApplet(p, x, y);
                n += (im.getRGB(q.x, q.y) & 0xffffff) == liquid ? 1 : 0;
            }
        }
        assertTrue(n > 50, n + " liquid pixels in the right pyramid");
    }

    @Test
    void theSliderSetsThePredictedLevel() throws Exception {
        HowHighApplet a = AppletRig.open(67);
        HowHighPanel p = panel(a);
        AppletRig.click(a, p.newProblemButton);
        SliderPanel s = p.tank;
        // After a new problem, the slider reads 0.
        assertEquals(0.0, s.getValueFromPosition(), 1e-9);
        Point from = AppletRig.inApplet(s, s.getWidth() / 2, s.getHeight() - 5);
        // The drag starts 5 pixels above the slider's bottom and rises by half its height, so the
        // value should come to within 1 of half of maxUnits.
        AppletRig.drag(a, from.x, from.y, from.x, from.y - s.getHeight() / 2);
        assertEquals(p.maxUnits / 2.0, s.getValueFromPosition(), 1.0);
    }

    @Test
    void pourPressedAgainWhilePouringPoursOnce() throws Exception {
        HowHighApplet a = AppletRig.open(67);
        HowHighPanel p = panel(a);
        double volume = p.hiddenUnits * p.leftHeight * p.leftRadius;
        // This first click starts the pour, and pour clicks Pour again while it runs; the level
        // must still equal that of a single pour.
        AppletRig.click(a, p.pourButton);
        pour(a);
        assertEquals(0.0, p.leftLevel, 1e-9);
        assertEquals(volume / (p.rightHeight * p.rightRadius), p.rightLevel, 1e-9);
    }
}
