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
        AppletRig.click(a, p.pourButton);
        for (int i = 0; i < 100 && p.leftLevel > 0.0; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        AppletRig.settle();
    }

    @Test
    void pouringABoxFillsTheOtherToVolumeOverBase() throws Exception {
        HowHighApplet a = AppletRig.open(67);
        HowHighPanel p = panel(a);
        AppletRig.click(a, p.newProblemButton);
        assertTrue(p.hiddenUnits > 0);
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
        double r = p.leftCylRadius / p.rightCylRadius;
        assertEquals(p.hiddenUnits * r * r, p.rightLevel, 1e-6);
    }

    @Test
    void theSliderSetsThePredictedLevel() throws Exception {
        HowHighApplet a = AppletRig.open(67);
        HowHighPanel p = panel(a);
        AppletRig.click(a, p.newProblemButton);
        SliderPanel s = p.tank;
        assertEquals(0.0, s.getValueFromPosition(), 1e-9);
        Point from = AppletRig.inApplet(s, s.getWidth() / 2, s.getHeight() - 5);
        AppletRig.drag(a, from.x, from.y, from.x, from.y - s.getHeight() / 2);
        assertEquals(p.maxUnits / 2.0, s.getValueFromPosition(), 1.0);
    }
}
