/*
 * Checks the golden rectangle activity: the play animation that cuts squares off and draws quarter
 * arcs, pausing and resetting, turning to portrait, the two checkboxes, the size slider and
 * dragging the corner handle. Each test reads canvas state by field name, with current giving the
 * rectangle the canvas now shows. The arc check samples the painted image at a point computed from
 * the golden ratio.
 */
package nlvm.heart.goldenrectangle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Golden rectangle (set 62): animation, turn, outlines, spiral centre, size and dragging. */
@Timeout(120)
class GoldenRectangleAppletTest {

    static void press(GoldenRectangleApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(a, field));
    }

    static RectangleSegment current(GoldenRectangleApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(a, "canvas"), "current");
    }

    @Test
    void playCutsSquaresOffInTurnPauseHoldsAndResetClears() throws Exception {
        GoldenRectangleApplet a = AppletRig.open(62);
        RectangleCanvas canvas = AppletRig.get(a, "canvas");
        press(a, "playButton");
        Thread.sleep(2500);
        AppletRig.settle();
        java.util.Vector history = AppletRig.get(canvas, "history");
        assertTrue(history.size() >= 2);
        // each step is the remainder the previous square leaves: 16 - 16/phi, then the same width
        RectangleSegment second = (RectangleSegment) history.elementAt(1);
        // With phi about 1.618 the first height h = 16 / phi is about 9.889, and cutting an h by h
        // square leaves 16 - 9.889, about 6.111.
        assertEquals(16 - 16 / ((1 + Math.sqrt(5)) / 2), second.getSize(), 1e-9);
        // the first quarter arc turns about the corner (x + 16 - h, y) of the square cut off on the
        // right, radius h: its middle is h cos 45°, h sin 45° from there
        matti.geom.Point o = ((RectangleSegment) history.elementAt(0)).getOrigin();
        double h = 16 / ((1 + Math.sqrt(5)) / 2), c = Math.sqrt(0.5);
        // With c = cos 45°, about 0.7071, the sample point is about (o.x + 13.104, o.y + 6.993) in
        // canvas coordinates.
        Point mid = AppletRig.inApplet(canvas, new matti.geom.Point(o.x + 16 - h + h * c, o.y + h * c));
        java.awt.image.BufferedImage image = AppletRig.painted(a);
        int arc = matti.gui.Color2.SECONDARY.getRGB(), found = 0;
        // Searches a 5 by 5 pixel square around that point, so an arc off by a pixel or two
        // through rounding is still found.
        for (int x = mid.x - 2; x <= mid.x + 2; x++)
            for (int y = mid.y - 2; y <= mid.y + 2; y++)
                if (image.getRGB(x, y) == arc)
                    found++;
        assertTrue(found > 0);
        press(a, "pauseButton");
        assertTrue((boolean) AppletRig.get(canvas, "paused"));
        press(a, "resetButton");
        // history is the Vector read before reset, so this passes only if reset empties that same
        // object rather than replacing it.
        assertEquals(0, history.size());
    }

    @Test
    void turningGivesAPortraitRectangleAndItsSliderRange() throws Exception {
        GoldenRectangleApplet a = AppletRig.open(62);
        press(a, "turnButton");
        assertFalse(current(a).isLandscape());
        matti.gui.slider.Slider s = AppletRig.get(a, "slider");
        // Once turned, the slider tops out at 13 and stands at 8.
        assertEquals(13.0, s.getMax(), 1e-9);
        assertEquals(8.0, s.getValue(), 1e-9);
    }

    @Test
    void theCheckboxesToggleTheOutlinesAndTheSpiralCentre() throws Exception {
        GoldenRectangleApplet a = AppletRig.open(62);
        press(a, "outlinesCheckbox");
        press(a, "spiralCheckbox");
        assertFalse((boolean) AppletRig.get(AppletRig.get(a, "canvas"), "outlinesVisible"));
        assertTrue((boolean) AppletRig.get(AppletRig.get(a, "canvas"), "spiralVisible"));
    }

    @Test
    void theSliderSetsTheSize() throws Exception {
        GoldenRectangleApplet a = AppletRig.open(62);
        Canvas2 s = AppletRig.get(a, "slider");
        // A click 20 pixels above the slider's bottom asks for a size below the starting 16, and
        // the rectangle takes the slider's value.
        Point p = AppletRig.inApplet(s, s.getWidth() / 2, s.getHeight() - 20);
        AppletRig.click(a, p.x, p.y);
        assertEquals(((matti.gui.slider.Slider) s).getValue(), current(a).getSize(), 1e-9);
        assertTrue(current(a).getSize() < 16);
    }

    @Test
    void theCornerHandleDragsTheRectangleAndASizeThatLeavesTheViewIsRefused() throws Exception {
        GoldenRectangleApplet a = AppletRig.open(62);
        RectangleCanvas canvas = AppletRig.get(a, "canvas");
        // The drag starts on the handle at world point (-9, -8) and ends at (-7, -6); the origin
        // must follow within 0.1.
        Point from = AppletRig.inApplet(canvas, new matti.geom.Point(-9, -8));
        Point to = AppletRig.inApplet(canvas, new matti.geom.Point(-7, -6));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(-7, current(a).getOrigin().x, 0.1);
        assertEquals(-6, current(a).getOrigin().y, 0.1);
        // 18 wide from x = -7 would end beyond the right edge at x = 10
        Canvas2 s = AppletRig.get(a, "slider");
        // Clicking the slider's top asks for 18: the slider keeps that value while the rectangle
        // stays 16, since -7 + 18 = 11 passes 10.
        Point p = AppletRig.inApplet(s, s.getWidth() / 2, 1);
        AppletRig.click(a, p.x, p.y);
        assertEquals(18.0, ((matti.gui.slider.Slider) s).getValue(), 1e-9);
        assertEquals(16.0, current(a).getSize(), 1e-9);
    }
}
