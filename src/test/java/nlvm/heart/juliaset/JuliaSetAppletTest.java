/*
 * Tests the fractal activity with its two views: the mode buttons, the parameter picker, a
 * shift-click that picks c from a view, zooming by a dragged box and Reset View. Controls are
 * clicked near their left edge, and world points are turned into applet points through the rig, so
 * assertions work in complex-plane coordinates with tolerances for pixel rounding.
 */
package nlvm.heart.juliaset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Mandelbrot and Julia sets (set 65): modes, picking c, shift-click, zooming and Reset View. */
@Timeout(120)
class JuliaSetAppletTest {

    static void press(JuliaSetApplet a, String field) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        // Clicks 10 pixels in from the left at mid height, not at the widget's centre.
        Point p = AppletRig.inApplet(w, 10, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    /**
     * Reads a double field of the applet, such as juliaReal or juliaImag.
     */
    static double c(JuliaSetApplet a, String part) throws Exception {
        return AppletRig.get(a, part);
    }

    @Test
    void theModeButtonsShowThePickerOrTheHint() throws Exception {
        JuliaSetApplet a = AppletRig.open(65);
        press(a, "juliaButton");
        assertTrue((boolean) AppletRig.get(a, "juliaMode"));
        // In Julia mode the picker is shown; in relation mode it is hidden and the shift hint
        // shown instead.
        assertTrue((boolean) AppletRig.get(AppletRig.get(a, "pickerPanel"), "visible"));
        press(a, "relationButton");
        assertTrue((boolean) AppletRig.get(a, "relationMode"));
        assertFalse((boolean) AppletRig.get(AppletRig.get(a, "pickerPanel"), "visible"));
        assertTrue((boolean) AppletRig.get(AppletRig.get(a, "shiftHint"), "visible"));
    }

    @Test
    void draggingThePickerMarkerSetsC() throws Exception {
        JuliaSetApplet a = AppletRig.open(65);
        press(a, "juliaButton");
        ParameterPicker picker = AppletRig.get(a, "pickerPanel");
        Point from = AppletRig.inApplet(picker, new matti.geom.Point(-0.2, 0.7));
        Point to = AppletRig.inApplet(picker, new matti.geom.Point(0.3, -0.5));
        // The marker is grabbed at -0.2 + 0.7i and let go at 0.3 - 0.5i; the 0.05 tolerance allows
        // for pixel rounding.
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(0.3, c(a, "juliaReal"), 0.05);
        assertEquals(-0.5, c(a, "juliaImag"), 0.05);
    }

    @Test
    void aShiftClickOnTheMandelbrotViewShowsTheJuliaSetOfThatPoint() throws Exception {
        JuliaSetApplet a = AppletRig.open(65);
        press(a, "relationButton");
        FractalView view = AppletRig.get(a, "juliaView");
        Point p = AppletRig.inApplet(view, new matti.geom.Point(-1.0, 0.25));
        // Press, release and click all carry the shift mask and are sent in one run call.
        AppletRig.run(() -> {
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                a.dispatchEvent(new MouseEvent(a, id, System.currentTimeMillis(),
                        InputEvent.BUTTON1_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
        });
        // The clicked point -1 + 0.25i becomes c, and the other view's constant takes the same
        // real part.
        assertEquals(-1.0, c(a, "juliaReal"), 0.02);
        assertEquals(0.25, c(a, "juliaImag"), 0.02);
        Complex k = AppletRig.get(AppletRig.get(a, "mandelbrotView"), "constant");
        assertEquals(-1.0, (double) AppletRig.get(k, "re"), 0.02);
    }

    @Test
    void aBoxDraggedOnTheRightViewIsZoomedIntoTheLeftAndResetViewUndoesIt() throws Exception {
        JuliaSetApplet a = AppletRig.open(65);
        FractalView right = AppletRig.get(a, "mandelbrotView"), left = AppletRig.get(a, "juliaView");
        Point from = AppletRig.inApplet(right, new matti.geom.Point(-1.0, 0.3));
        Point to = AppletRig.inApplet(right, new matti.geom.Point(-0.7, 0.0));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // The box from x = -1.0 to -0.7 becomes the left view's horizontal range.
        assertEquals(-1.0, left.getXMin(), 0.02);
        assertEquals(-0.7, left.getXMax(), 0.02);
        // a box 0.3 wide zooms 10 times: the 3 inch picture stands for one 30 inches wide
        String caption = AppletRig.get(AppletRig.get(a, "sizeCaption"), "text");
        // A 3 inch picture zoomed 10 times stands for 30 by 30 = 900 square inches.
        assertTrue(caption.endsWith("picture is 900 square inches."), caption);
        // Reset View puts the left view back to a minimum x of -2.0 and empties the caption.
        press(a, "resetButton3");
        assertEquals(-2.0, left.getXMin(), 1e-9);
        assertEquals("", AppletRig.get(AppletRig.get(a, "sizeCaption"), "text"));
    }

    /** A box dragged straight down has no width: the zoom is endless, and the applet must not hang on it. */
    @Test
    @Timeout(30)
    void aBoxDraggedStraightDownLeavesTheAppletRunning() throws Exception {
        JuliaSetApplet a = AppletRig.open(65);
        FractalView right = AppletRig.get(a, "mandelbrotView"), left = AppletRig.get(a, "juliaView");
        Point from = AppletRig.inApplet(right, new matti.geom.Point(-1.0, 0.3));
        // Both ends share x = -1.0, so the box has zero width.
        Point to = AppletRig.inApplet(right, new matti.geom.Point(-1.0, 0.0));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // The left edge still moves to -1.0, and finishing within the 30 second limit shows
        // nothing hung.
        assertEquals(-1.0, left.getXMin(), 0.02);
    }
}
