/*
 * Drives the polygon chaos game activity: the ratio and vertex sliders, play, pause, reset and the
 * plot colour. Pixel counting reuses IFSChaosGameAppletTest.count over the view's kept picture.
 * The vertex test relies on releasing the slider clearing the picture and rebuilding the polygon
 * while the plot keeps running.
 */
package nlvm.heart.ifschaosgame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Chaos game (set 64): ratio and vertex sliders restart the plot; play/pause/reset; colour. */
@Timeout(120)
class PolygonChaosGameAppletTest {

    /**
     * Clicks a widget at a point given in its own coordinates.
     */
    static void press(PolygonChaosGameApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void theRatioSliderShowsItsValueAndRestartsThePlotWithIt() throws Exception {
        PolygonChaosGameApplet a = AppletRig.open(64);
        matti.gui.sliders.Slider s = AppletRig.get(a, "ratioSlider");
        // Clicks 15 pixels from the slider's left end, at mid height.
        press(a, s, 15, s.getHeight() / 2);
        PolygonChaosView view = AppletRig.get(a, "chaosView");
        // The label shows the value as format(value, 2) renders it, and the view takes the same
        // value.
        assertEquals(a.format(s.getValue(), 2), AppletRig.get(AppletRig.get(a, "ratioLabel"), "text"));
        assertEquals(s.getValue(), (double) AppletRig.get(view, "ratio"), 1e-9);
        // Moving the slider starts plotting and shows the play button down.
        assertTrue((boolean) AppletRig.get(view, "plotting"));
        assertTrue(((matti.gui.controls.Button) AppletRig.get(a, "playButton")).isDown());
    }

    @Test
    void theVertexSliderBuildsAPolygonWithThatManyCorners() throws Exception {
        PolygonChaosGameApplet a = AppletRig.open(64);
        Canvas2 view = AppletRig.get(a, "chaosView");
        press(a, AppletRig.get(a, "playButton"), 20, 20);
        Thread.sleep(1500);
        AppletRig.settle();
        // Black pixels after 1.5 s of play, the reference for the cleared picture below.
        int before = IFSChaosGameAppletTest.count(view, 0);
        matti.gui.sliders.Slider s = AppletRig.get(a, "vertexSlider");
        // The knob is held a moment, while the plot's timer keeps ticking, and let go at 15.
        Point p = AppletRig.inApplet(s, 15, 1);
        // Both events are dispatched in one run call; the sleep there keeps the knob held for 50
        // ms between them.
        AppletRig.run(() -> {
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED}) {
                a.dispatchEvent(new java.awt.event.MouseEvent(a, id, 0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK,
                        p.x, p.y, 1, false, java.awt.event.MouseEvent.BUTTON1));
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        // The release starts a clean picture: only the points since then are left.
        assertTrue(IFSChaosGameAppletTest.count(view, 0) < before / 2, before + " points before");
        assertEquals("15", AppletRig.get(AppletRig.get(a, "vertexLabel"), "text"));
        matti.geom.Polygon2 polygon = AppletRig.get(AppletRig.get(a, "chaosView"), "polygon");
        // The view's polygon has as many points as the slider shows.
        assertEquals(15, polygon.pointCount());
    }

    @Test
    void playPlotsInTheChosenColourPauseHoldsAndResetClears() throws Exception {
        PolygonChaosGameApplet a = AppletRig.open(64);
        Canvas2 view = AppletRig.get(a, "chaosView");
        Canvas2 palette = null;
        for (Object w : (java.util.Vector<?>) AppletRig.get(a, "widgets"))
            if (w instanceof matti.gui.controls.ColorPalette)
                palette = (Canvas2) w;
        // The same palette point as the IFS test, (210, 17), picking red.
        press(a, palette, 95 * 2 + 20, 17);   // red
        Canvas2 play = AppletRig.get(a, "playButton");
        press(a, play, 20, 20);
        Thread.sleep(800);
        AppletRig.settle();
        int plotted = IFSChaosGameAppletTest.count(view, 0xff0000);
        assertTrue(plotted > 100);
        press(a, AppletRig.get(a, "pauseButton"), 20, 20);
        // 200 ms lets a step under way finish before counting; the count must stay the same 300 ms
        // later.
        Thread.sleep(200);
        plotted = IFSChaosGameAppletTest.count(view, 0xff0000);
        Thread.sleep(300);
        assertEquals(plotted, IFSChaosGameAppletTest.count(view, 0xff0000));
        press(a, AppletRig.get(a, "resetButton"), 20, 20);
        Thread.sleep(300);
        AppletRig.settle();
        // Reset removes every red pixel.
        assertEquals(0, IFSChaosGameAppletTest.count(view, 0xff0000));
    }
}
