/*
 * Drives the Fraction Bars applet and checks the bars in its world. Bars are listed by walking the
 * world's shapes and keeping only FractionBar instances, so each test can count them and take the
 * newest as the last one. newBar sets the length spinner and presses New; the other helpers
 * convert world points into applet pixels, so drags on a bar's end, its turn handle or the delete
 * zone can be aimed with world geometry. The unitsPerPixel value turns small pixel margins into
 * world distances.
 */
package nlvm.fractionbars;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.geom.Rectangle;
import matti.gui.Canvas2;

/** Fraction Bars (set 45): bars of a chosen length are added, moved, turned, resized, cloned, recoloured and deleted. */
@Timeout(120)
class FractionBarsAppletTest {

    static BarWorld world(FractionBarsApplet a) throws Exception {
        return AppletRig.get(a, "world");
    }

    /**
     * Shapes in the world that are not FractionBar are left out, so the counts below cover bars
     * only.
     */
    static List<FractionBar> bars(FractionBarsApplet a) throws Exception {
        List<FractionBar> list = new ArrayList<>();
        for (Enumeration e = world(a).getShapes(); e.hasMoreElements();) {
            Object o = e.nextElement();
            if (o instanceof FractionBar) {
                list.add((FractionBar) o);
            }
        }
        return list;
    }

    static void click(FractionBarsApplet a, String widget, int x, int y) throws Exception {
        Canvas2 w = AppletRig.get(a, widget);
        Point p = AppletRig.inApplet(w, x < 0 ? w.getWidth() / 2 : x, y < 0 ? w.getHeight() / 2 : y);
        AppletRig.click(a, p.x, p.y);
    }

    /**
     * Converts a world-coordinate point into an applet pixel through the world canvas.
     */
    static Point at(FractionBarsApplet a, matti.geom.Point world) throws Exception {
        return AppletRig.inApplet(world(a), world);
    }

    /** Sets the length with the spinner and presses New; the new bar. */
    static FractionBar newBar(FractionBarsApplet a, int length) throws Exception {
        Canvas2 s = AppletRig.get(a, "lengthSlider");
        // At most 10 steps: a click 3 pixels from the top raises the value and one 3 pixels from
        // the bottom lowers it, and the loop stops as soon as the value equals length. If the
        // length is still not reached after 10 steps, New is pressed anyway.
        for (int i = 0; i < 10 && ((matti.gui.controls.Spinner) s).getValue() != length; i++) {
            click(a, "lengthSlider", -1, ((matti.gui.controls.Spinner) s).getValue() < length ? 3 : s.getHeight() - 3);
        }
        click(a, "newButton", -1, -1);
        // The bar New just added is the last one in the list.
        return bars(a).get(bars(a).size() - 1);
    }

    @Test
    void aNewBarHasTheChosenLengthAndColourAndCanBeClonedRecolouredAndCleared() throws Exception {
        FractionBarsApplet a = AppletRig.open(45);
        FractionBar bar = newBar(a, 5);
        assertEquals("5", AppletRig.get(AppletRig.get(a, "lengthValue"), "text"));
        assertEquals(5, bar.getCount());
        // The default colour comes from palette[length - 1]; a bar of length 5 takes palette[4].
        assertEquals(a.palette[4], bar.getColor());
        // Clicking the bar's centre selects it, so the colour pick and the clone apply to it.
        Point p = at(a, bar.getBoundingBox().getCenter());
        AppletRig.click(a, p.x, p.y);
        assertEquals(true, bar.isSelected());
        ColorPickerClick.pick(a, 2);
        assertEquals(a.palette[2], bar.getColor());
        click(a, "cloneButton", -1, -1);
        assertEquals(2, bars(a).size());
        assertEquals(5, bars(a).get(1).getCount());
        click(a, "clearButton", -1, -1);
        assertEquals(0, bars(a).size());
    }

    @Test
    void aBarIsResizedByItsEndTurnedByItsHandleAndDeletedInTheZone() throws Exception {
        FractionBarsApplet a = AppletRig.open(45);
        FractionBar bar = newBar(a, 3);
        Rectangle r = bar.getBoundingBox();
        double unit = world(a).getUnitsPerPixel();
        // The press lands 2 pixels past the bar's right edge, on its resize end, and halfway down
        // its height.
        Point end = at(a, new matti.geom.Point(r.x + r.width + 2 * unit, r.y + r.height / 2));
        // Stretches the bar from 3 to 7 cells: one cell is r.width / 3 wide, so the drop is at r.x
        // + 7 cells, plus 5 pixels; for a width of 3 units, that is r.x + 7 plus the margin.
        Point to = at(a, new matti.geom.Point(r.x + r.width * 7 / 3 + 5 * unit, r.y + r.height / 2));
        AppletRig.drag(a, end.x, end.y, to.x, to.y);
        assertEquals(7, bar.getCount());
        Point c = at(a, bar.getBoundingBox().getCenter());
        AppletRig.click(a, c.x, c.y);
        r = bar.getBoundingBox();
        // The turn handle is expected 3 pixels beyond the bottom-right corner of the bounding box.
        Point handle = at(a, new matti.geom.Point(r.x + r.width + 3 * unit, r.y + r.height + 3 * unit));
        // The drop is the handle's offset from the centre turned a quarter turn, (dx, dy) becoming
        // (dy, -dx); an offset of (30, 10) drops at (10, -30).
        AppletRig.drag(a, handle.x, handle.y, c.x + (handle.y - c.y), c.y - (handle.x - c.x));
        assertEquals(true, bar.isVertical());
        c = at(a, bar.getBoundingBox().getCenter());
        // The world's "handle" canvas serves as the delete zone, and a bar dropped on it is
        // removed.
        Canvas2 zone = AppletRig.get(world(a), "handle");
        Point z = AppletRig.inApplet(zone, zone.getWidth() / 2, zone.getHeight() / 2);
        AppletRig.drag(a, c.x, c.y, z.x, z.y);
        assertEquals(0, bars(a).size());
    }

    /** A press on cell i of the colour picker. */
    static class ColorPickerClick {
        /**
         * cellOrigin is private to ColorPicker, so it is looked up and opened with setAccessible
         * before invoke, and the click lands 5 pixels into that cell.
         */
        static void pick(FractionBarsApplet a, int i) throws Exception {
            matti.gui.controls.ColorPicker picker = AppletRig.get(a, "colorPicker");
            java.lang.reflect.Method m = matti.gui.controls.ColorPicker.class.getDeclaredMethod("cellOrigin", int.class);
            m.setAccessible(true);
            java.awt.Point o = (java.awt.Point) m.invoke(picker, i);
            Point p = AppletRig.inApplet(picker, o.x + 5, o.y + 5);
            AppletRig.click(a, p.x, p.y);
        }
    }
}
