package nlvm.pinwheel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.gui.Color2;

/** Pinwheel Tiling (set 93): a triangle from the shape panel is expanded, collapsed, cloned, flipped, recoloured, zoomed and cleared; a saved workspace opens again in its view. */
@Timeout(120)
class PinwheelAppletTest {

    private static double area(PinwheelShape s) {
        matti.geom.Point[] p = s.getPolygon().getPoints();
        return Math.abs((p[1].x - p[0].x) * (p[2].y - p[0].y) - (p[2].x - p[0].x) * (p[1].y - p[0].y)) / 2;
    }

    /** How far the corners lie right of the middle of the bounds, in all. */
    private static double sideOfMiddle(PinwheelShape s) {
        double middle = s.getPolygon().getBounds().getCenter().x, sum = 0;
        for (matti.geom.Point p : s.getPolygon().getPoints()) {
            sum += p.x - middle;
        }
        return sum;
    }

    private static PinwheelShape newTriangle(PinwheelApplet a) throws Exception {
        Point p = AppletRig.inApplet((Canvas2) a.getShapePanel().getButtons().nextElement(), 40, 26);
        AppletRig.click(a, p.x, p.y);
        return (PinwheelShape) a.getCanvas().getSelected();
    }

    @Test
    void expandGrowsTheTriangleFiveFoldAndCollapseUndoesIt() throws Exception {
        PinwheelApplet a = AppletRig.open(93);
        PinwheelShape t = newTriangle(a);
        // The 1-2 right triangle at one and a half times: area 1.5 * 1.5.
        assertEquals(2.25, area(t), 1e-9);
        press(a, "expandButton");
        assertEquals(5 * 2.25, area(t), 1e-9);
        assertEquals(true, a.collapseButton.isActive());
        press(a, "collapseButton");
        assertEquals(2.25, area(t), 1e-9);
    }

    @Test
    void aCloneIsRecolouredTheViewZoomsAndClearEmptiesIt() throws Exception {
        PinwheelApplet a = AppletRig.open(93);
        PinwheelCanvas c = a.getCanvas();
        PinwheelShape t = newTriangle(a);
        press(a, "cloneButton");
        assertEquals(2, c.getShapeCount());
        PinwheelShape copy = (PinwheelShape) c.getSelected();
        assertNotSame(t, copy);
        // Flip turns the copy over: its corners mirror about the middle of its bounds.
        double before = sideOfMiddle(copy);
        press(a, "flipButton");
        assertEquals(-before, sideOfMiddle(copy), 1e-9);
        Point red = AppletRig.inApplet(AppletRig.<Canvas2>get(a, "palette"), 5, 5);
        AppletRig.click(a, red.x, red.y);
        assertEquals(Color2.RED, copy.paintColor);
        int width = c.getScaledSize().width;
        press(a, "zoomInButton");
        // A tenth larger (the view's width times 1.1 is cut to whole pixels).
        assertEquals(width * 1.1, c.getScaledSize().width, 5);
        press(a, "clearButton");
        assertEquals(0, c.getShapeCount());
    }

    @Test
    void aSavedWorkspaceOpensAgainWithItsColour() throws Exception {
        PinwheelApplet a = AppletRig.open(93);
        PinwheelCanvas c = a.getCanvas();
        newTriangle(a);
        Point red = AppletRig.inApplet(AppletRig.<Canvas2>get(a, "palette"), 5, 5);
        AppletRig.click(a, red.x, red.y);
        newTriangle(a);
        press(a, "zoomInButton");
        matti.geom.Rectangle view = c.getWorldBounds();
        java.nio.file.Path saved = AppletRig.saveState();
        press(a, "clearButton");
        press(a, "zoomOutButton");
        AppletRig.loadState(saved);
        assertEquals(2, c.getShapeCount());
        assertEquals(Color2.RED, ((matti.board.PolygonShape) c.getShapeAt(0)).getFillColor());
        // The view is the one saved: the same world window across and up the canvas.
        matti.geom.Rectangle opened = c.getWorldBounds();
        assertArrayEquals(new double[] { view.x, view.y, view.width, view.height },
                new double[] { opened.x, opened.y, opened.width, opened.height }, 1e-9);
    }

    /** A click on the middle of the applet's button of that name. */
    private static void press(PinwheelApplet a, String button) throws Exception {
        AppletRig.click(a, AppletRig.get(a, button));
    }
}
