/*
 * Drives the set-121 globe with mouse events dispatched straight to the globe canvas. The tests
 * check turning, zooming, the distance between two clicked cities, the double-click handling and
 * the flat map painted below the globe. The drag helper sends press, drag and release inside one
 * AppletRig.run block. The button mask is set only on the first two events, so the release reports
 * the button as up.
 */
package nlvm.globe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Globe (set 121): turning and zooming, the great circle between two cities, the double-click. */
@Timeout(120)
class GlobeAppletTest {

    /**
     * Builds a BUTTON1 event with a click count of 1, stamped with the current time and carrying
     * the given modifiers.
     */
    static void mouse(Component c, int id, int x, int y, int mods) {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, 1, false, MouseEvent.BUTTON1));
    }

    static void drag(Component c, int x1, int y1, int x2, int y2, int mods) throws Exception {
        AppletRig.run(() -> {
            mouse(c, MouseEvent.MOUSE_PRESSED, x1, y1, InputEvent.BUTTON1_DOWN_MASK | mods);
            mouse(c, MouseEvent.MOUSE_DRAGGED, x2, y2, InputEvent.BUTTON1_DOWN_MASK | mods);
            mouse(c, MouseEvent.MOUSE_RELEASED, x2, y2, mods);
        });
    }

    @Test
    void draggingTurnsTheGlobeAndAMetaDragZooms() throws Exception {
        GlobeApplet a = AppletRig.open(121);
        GlobeCanvas globe = AppletRig.get(a, "globe");
        double lon = globe.getLongitude();
        drag(globe, 200, 200, 240, 200, 0);
        double turned = Math.abs(globe.getLongitude() - lon);
        // A drag across the applet's full width is expected to turn the globe 360 degrees, so 40
        // pixels give 40 × 360 / width: 36 degrees when the width is 400. min(turned, 360 −
        // turned) folds a turn that wraps past ±180 back into range.
        assertEquals(40 * 360.0 / a.getSize().width, Math.min(turned, 360 - turned), 0.5);
        float zoom = AppletRig.get(globe, "zoom");
        // The same drag with the meta modifier must change the zoom field instead of turning the
        // globe.
        drag(globe, 200, 200, 200, 160, InputEvent.META_DOWN_MASK);
        assertTrue((float) AppletRig.get(globe, "zoom") != zoom);
    }

    @Test
    void clickingTwoCitiesShowsTheGreatCircleDistance() throws Exception {
        GlobeApplet a = AppletRig.open(121);
        GlobeCanvas globe = AppletRig.get(a, "globe");
        // hitX and hitY give the canvas positions of the clickable cities, indexed as in the loop
        // below.
        int[] hx = AppletRig.get(globe, "hitX"), hy = AppletRig.get(globe, "hitY");
        for (int city : new int[] {0, 1}) {   // Atlanta (33, -84), New York (40, -73)
            AppletRig.run(() -> {
                mouse(globe, MouseEvent.MOUSE_PRESSED, hx[city], hy[city], InputEvent.BUTTON1_DOWN_MASK);
                mouse(globe, MouseEvent.MOUSE_RELEASED, hx[city], hy[city], 0);
            });
            // The pause keeps the two city clicks apart in time; the last test shows that two
            // quick clicks are taken together as a double-click.
            Thread.sleep(400);
        }
        double r = Math.PI / 180;
        // Uses the spherical law of cosines with a radius of 3961 miles, latitudes of 33 and 40,
        // and a longitude difference of 11 degrees. The label's whole number of miles must lie
        // within 1 of the result.
        double miles = 3961 * Math.acos(Math.sin(33 * r) * Math.sin(40 * r) + Math.cos(33 * r) * Math.cos(40 * r) * Math.cos(11 * r));
        String label = AppletRig.get(globe, "distanceLabel");
        assertEquals(miles, Integer.parseInt(label.replace(" miles", "")), 1.0);
    }

    @Test
    void aDoubleClickWithoutAUrlParameterOpensNothingAndStartsOver() throws Exception {
        GlobeApplet a = AppletRig.open(121);
        GlobeCanvas globe = AppletRig.get(a, "globe");
        AppletRig.run(() -> {
            for (int i = 0; i < 2; i++) {
                mouse(globe, MouseEvent.MOUSE_PRESSED, 20, 380, InputEvent.BUTTON1_DOWN_MASK);
                mouse(globe, MouseEvent.MOUSE_RELEASED, 20, 380, 0);
            }
        });
        // After two quick clicks, lastClickTime is back to 0, so the click timing has started
        // over.
        assertEquals(0L, (long) AppletRig.get(a, "lastClickTime"));
    }

    @Test
    void theWholeFlatMapShowsUnderTheGlobe() throws Exception {
        GlobeApplet a = AppletRig.open(121);
        GlobeCanvas globe = AppletRig.get(a, "globe");
        java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(a.getWidth(), a.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        AppletRig.run(() -> globe.update(im.getGraphics()));
        // The map fills the 400 x 200 pixels under the 400 x 400 globe (blue sea, white coasts, red cities), and
        // nothing else is under the globe: no pixel there is cut off or left grey.
        int grey = 0;
        // The loops cover at least 400 × 200 pixels starting at row 400, even when the image is
        // smaller. A pixel outside the image gets −1, which matches none of the three colours and
        // counts as grey, so an applet too small to show the whole map fails.
        for (int x = 0; x < Math.max(400, im.getWidth()); x++) {
            for (int y = 400; y < Math.max(600, im.getHeight()); y++) {
                int rgb = x < im.getWidth() && y < im.getHeight() ? im.getRGB(x, y) & 0xffffff : -1;
                grey += rgb == 0x0000ff || rgb == 0xffffff || rgb == 0xff0000 ? 0 : 1;
            }
        }
        assertEquals(0, grey);
    }
}
