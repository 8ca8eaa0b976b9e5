/*
 * Drives the set-79 applet through AppletRig. Each test opens the applet, clicks or drags at pixel
 * points worked out from the panel's world geometry, then reads shape counts, bar fields and
 * layout values back. press aims at the horizontal middle of a toolbar control at a chosen height.
 * openWithNewBar builds on press, so most tests start from the example's four shapes plus one new
 * bar at index 4. The private fields multiplier, cells, color, valueStep and tickCount are read by
 * name through AppletRig.get, so renaming any of them breaks these tests.
 */
package nlvm.numberlinebars2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.geom.Rectangle;
import matti.gui.Canvas2;

/** Number Line Bars - Fractions (set 79): the example shows; New Bar puts a tenth in view, a second beside it, its arrow end stretches it and a drag moves it to another row; the step control sets the denominator. */
@Timeout(120)
class NumberLineBarsAppletTest {

    static void press(NumberLineBarsApplet a, Canvas2 b, int y) throws Exception {
        // The point is given in b's own coordinates and converted to applet coordinates, because
        // AppletRig.click takes applet pixels.
        Point p = AppletRig.inApplet(b, b.getWidth() / 2, y);
        AppletRig.click(a, p.x, p.y);
    }

    /** Opens the set and presses New Bar. */
    static NumberLineBarsApplet openWithNewBar() throws Exception {
        NumberLineBarsApplet a = AppletRig.open(79);
        // The example already holds four shapes, so the new bar is appended at index 4, which the
        // tests calling this helper rely on.
        press(a, AppletRig.get(a.toolBar, "newBarButton"), 12);
        return a;
    }

    @Test
    void theExampleShowsAndNewBarPutsATenthInViewThatADragMovesOntoTheMiddleRow() throws Exception {
        NumberLineBarsApplet a = AppletRig.open(79);
        NumberLineBarsPanel panel = a.scene.panel;
        assertEquals(4, panel.getShapeCount());   // the example: seven fifths and three halves
        // The first example bar holds a count of 7 with a stored multiplier of -5, matching the
        // seven fifths of the example.
        assertEquals(7, ((Bar) panel.getShapeAt(0)).getCount());
        assertEquals(-5, (int) AppletRig.get(panel.getShapeAt(0), "multiplier"));
        Canvas2 newBar = AppletRig.get(a.toolBar, "newBarButton");
        press(a, newBar, newBar.getHeight() / 2);
        assertEquals(5, panel.getShapeCount());
        Bar bar = (Bar) panel.getShapeAt(4);
        assertEquals(1, bar.getCount());
        // A new bar starts as a single piece with multiplier -10, and it is appended after the
        // four example shapes.
        assertEquals(-10, (int) AppletRig.get(bar, "multiplier"));
        Rectangle[][] cells = AppletRig.get(panel.bars, "cells");
        Rectangle box = bar.getBoundingBox();
        // cells is indexed [row][column]; the new bar's vertical centre must match row 2 to within
        // 1e-6.
        assertEquals(cells[2][0].getCenter().y, box.getCenter().y, 1e-6);
        assertTrue(box.getMinX() >= panel.getWorldLeft() && box.getMaxX() <= panel.getRangeEnd(), "the bar is in view");
        double cell = panel.bars.getCellWidth();
        // Grabbing the body rather than the arrow end makes the press start a move instead of a
        // stretch.
        Point from = AppletRig.inApplet(panel, box.getCenter().plus(-0.25 * cell, 0));   // left of the arrow end
        // The target is 8.2 cells right and on row 1; the extra 0.2 cell tests that the drop snaps
        // back to a whole column.
        Point to = AppletRig.inApplet(panel, new matti.geom.Point(box.getCenter().x + 8.2 * cell, cells[1][0].getCenter().y));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        Rectangle moved = bar.getBoundingBox();
        assertEquals(cells[1][0].getCenter().y, moved.getCenter().y, 1e-6);
        // column is the left edge's distance from the grid's first cell, counted in cell widths.
        // It must be whole and exactly 8 more than the starting column, so a bar starting in
        // column 3 must end in column 11.
        double column = (moved.getMinX() - cells[0][0].getMinX()) / cell;
        assertEquals(Math.round(column), column, 1e-6);
        assertEquals(Math.round((box.getMinX() - cells[0][0].getMinX()) / cell) + 8, Math.round(column));
    }

    @Test
    void theArrowEndOfANewBarStretchesItByWholeTenths() throws Exception {
        NumberLineBarsApplet a = openWithNewBar();
        NumberLineBarsPanel panel = a.scene.panel;
        Bar bar = (Bar) panel.getShapeAt(4);
        Rectangle box = bar.getBoundingBox();
        double cell = panel.bars.getCellWidth();
        Point from = AppletRig.inApplet(panel, new matti.geom.Point(box.getMaxX(), box.getCenter().y));
        Point to = AppletRig.inApplet(panel, new matti.geom.Point(box.getMaxX() + 2.5 * cell, box.getCenter().y));
        // The press starts 3 pixels inside the right edge so it lands on the arrow end. A 2.5-cell
        // pull takes the count from 1 to 3, and the left edge must not move, so only the right end
        // grows.
        AppletRig.drag(a, from.x - 3, from.y, to.x, to.y);
        assertEquals(3, bar.getCount());
        assertEquals(box.getMinX(), bar.getBoundingBox().getMinX(), 1e-6);
    }

    @Test
    void aSecondNewBarGoesToTheNextFreeCell() throws Exception {
        NumberLineBarsApplet a = openWithNewBar();
        NumberLineBarsPanel panel = a.scene.panel;
        press(a, AppletRig.get(a.toolBar, "newBarButton"), 12);
        Rectangle first = ((Bar) panel.getShapeAt(4)).getBoundingBox(), second = ((Bar) panel.getShapeAt(5)).getBoundingBox();
        // The second bar's left edge meets the first bar's right edge, so it fills the cell right
        // after the first.
        assertEquals(first.getMaxX(), second.getMinX(), 1e-6);
    }

    @Test
    void theChosenColourGoesToTheSelectedBarDeleteTakesItAwayAndClearTheRest() throws Exception {
        NumberLineBarsApplet a = openWithNewBar();
        NumberLineBarsPanel panel = a.scene.panel;
        Bar bar = (Bar) panel.getShapeAt(4);
        Point body = AppletRig.inApplet(panel, bar.getBoundingBox().getCenter().plus(-0.25 * panel.bars.getCellWidth(), 0));
        // Clicking the body selects the bar, which the colour and Delete steps below act on.
        AppletRig.click(a, body.x, body.y);
        // The click lands at x = 3 * 27 + 12 = 93 pixels into the chooser, and the assertion below
        // ties that click to barColors[3].
        Point cyan = AppletRig.inApplet(AppletRig.<Canvas2>get(a.toolBar, "sizeChooser"), 3 * 27 + 12, 12);
        AppletRig.click(a, cyan.x, cyan.y);
        // assertSame requires the bar to hold that very colour object, not merely an equal one.
        assertSame(a.barColors[3], AppletRig.get(bar, "color"));
        press(a, AppletRig.get(a.toolBar, "deleteButton"), 12);
        // Delete removes only the selected new bar and leaves the four example shapes.
        assertEquals(4, panel.getShapeCount());
        press(a, AppletRig.get(a.toolBar, "clearButton"), 12);
        // Clear also removes the example shapes, not just the bars the user added.
        assertEquals(0, panel.getShapeCount());
    }

    /** A click on the line that Clear emptied leaves it empty, and New Bar puts a bar in again. */
    @Test
    void aClickOnTheClearedLineIsTakenAndNewBarStillWorks() throws Exception {
        NumberLineBarsApplet a = AppletRig.open(79);
        NumberLineBarsPanel panel = a.scene.panel;
        press(a, AppletRig.get(a.toolBar, "clearButton"), 12);
        assertEquals(0, panel.getShapeCount());
        // A click on the empty panel must not throw, and it must leave the panel in a state where
        // New Bar still adds a bar.
        AppletRig.click(a, panel);
        press(a, AppletRig.get(a.toolBar, "newBarButton"), 12);
        assertEquals(1, panel.getShapeCount());
    }

    @Test
    void zoomingOutShowsTwiceTheLineAroundTheSameMiddle() throws Exception {
        NumberLineBarsApplet a = AppletRig.open(79);
        NumberLineBarsPanel panel = a.scene.panel;
        // The middle of the visible range is measured in line lengths, so it is compared across
        // the zoom with a tolerance of 0.01.
        double middle = (panel.getWorldLeft() + panel.getRangeEnd()) / 2 / panel.lineLength;
        press(a, AppletRig.get(a.toolBar, "zoomOutButton"), 10);
        // One press of zoom out moves the zoom level from its starting value to 2.
        assertEquals(2, panel.getZoomLevel());
        assertEquals(middle, (panel.getWorldLeft() + panel.getRangeEnd()) / 2 / panel.lineLength, 0.01);
    }

    @Test
    void theStepControlSetsTheDenominatorOfTheLine() throws Exception {
        NumberLineBarsApplet a = AppletRig.open(79);
        Canvas2 slider = AppletRig.get(a.toolBar, "valueSlider");
        // The press lands a quarter of the way down the slider.
        press(a, slider, slider.getHeight() / 4);
        assertEquals(-9, (int) AppletRig.get(a.scene.panel, "valueStep"));
        // The stored step becomes -9, and the tick count 2 * 8 * 9 = 144 grows with that
        // denominator.
        assertEquals(2 * 8 * 9, (int) AppletRig.get(a.scene.panel, "tickCount"));
    }

    /** The caption "Zoom" shows beside the zoom buttons. */
    @Test
    void theZoomCaptionShows() throws Exception {
        NumberLineBarsApplet a = AppletRig.open(79);
        // ink counts the drawn pixels inside the label, so any count above zero shows the caption
        // was painted.
        assertTrue(AppletRig.ink(a, AppletRig.get(a.toolBar, "zoomLabel")) > 0);
    }
}
