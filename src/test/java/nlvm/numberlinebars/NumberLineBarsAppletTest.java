/*
 * Exercises the Number Line Bars applet of set 78 by sending clicks and drags through AppletRig
 * and reading the scene's bars, rows and columns. Each test sets the fields a and scene, either
 * directly or through openWithNewBar, which also presses New Bar and checks that exactly one bar
 * results. The helpers middleValue and unitShift read these fields to turn view bounds and bar
 * sizes into the number at the view's centre or a bar's offset. The tests cover stretching,
 * dropping into rows, colour and delete, placement after a delete, saving and loading state, zoom,
 * label step, fitting at the line's end and scrolling.
 */
package nlvm.numberlinebars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.geom.Rectangle;
import matti.gui.Canvas2;

/** Number Line Bars (set 78): New Bar puts a bar in view; its arrow end stretches it; its body moves it to a row. */
@Timeout(120)
class NumberLineBarsAppletTest {

    /**
     * JUnit Jupiter makes a new instance for each test method by default, so these fields never
     * carry over between tests.
     */
    NumberLineBarsApplet a;
    NumberLineScene scene;

    /** Opens the set and presses New Bar; gives the bar it makes. */
    Bar openWithNewBar() throws Exception {
        a = AppletRig.open(78);
        scene = AppletRig.get(a.barChart, "scene");
        Canvas2 b = AppletRig.get(a.stepBar, "newBarButton");
        Point p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        // The scene starts empty, so the bar that New Bar makes is shape 0.
        assertEquals(1, scene.getShapeCount());
        return (Bar) scene.getShapeAt(0);
    }

    @Test
    void newBarPutsATwoUnitBarInViewAndItsArrowEndStretchesIt() throws Exception {
        Bar bar = openWithNewBar();
        Rectangle box = bar.getBoundingBox();
        assertEquals(2, bar.getUnits());
        // A new bar is 2 units long and lies in row 3.
        assertEquals(3, bar.getRow());
        assertTrue(box.getMinX() >= scene.getWorldLeft() && box.getMaxX() <= scene.getRangeEnd(), "the bar is in view");
        double unit = AppletRig.<Double>get(bar, "unitWidth"), y = box.getCenter().y;
        // The press lands two pixel widths inside the bar's right edge, so it catches the arrow
        // end rather than missing the bar.
        Point from = AppletRig.inApplet(scene, new matti.geom.Point(box.getMaxX() - scene.getPixelWidth() * 2, y));
        // Dragging 2.25 units past the end stretches the bar by whole units: 2 + 2.25 = 4.25
        // rounds down to 4, and the left end stays put.
        Point to = AppletRig.inApplet(scene, new matti.geom.Point(box.getMaxX() + 2.25 * unit, y));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(4, bar.getUnits());
        assertEquals(box.getMinX(), bar.getBoundingBox().getMinX(), 1e-6);
        assertEquals(4 * unit, bar.getBoundingBox().getWidth(), 1e-6);
    }

    @Test
    void aBarDraggedByItsBodyDropsIntoTheRowUnderIt() throws Exception {
        Bar bar = openWithNewBar();
        Rectangle box = bar.getBoundingBox();
        // cells is indexed [row][column]; row 0 is the drop target here.
        Rectangle[][] cells = AppletRig.get(AppletRig.get(scene, "bars"), "cells");
        Point from = AppletRig.inApplet(scene, box.getCenter());
        Point to = AppletRig.inApplet(scene, new matti.geom.Point(box.getCenter().x, cells[0][0].getCenter().y));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(0, bar.getRow());
        // A dropped bar sits with its first unit on its column's cell, so its centre is that
        // cell's centre moved right by unitShift, half a unit for this 2-unit bar.
        assertEquals(cells[0][bar.getColumn()].getCenter().plus(unitShift(bar), 0).x, bar.getBoundingBox().getCenter().x, 1e-6);
        assertEquals(cells[0][0].getCenter().y, bar.getBoundingBox().getCenter().y, 1e-6);
    }

    @Test
    void theChosenColourGoesToTheSelectedBarAndDeleteTakesItAway() throws Exception {
        Bar bar = openWithNewBar();
        Point body = AppletRig.inApplet(scene, bar.getBoundingBox().getCenter());
        AppletRig.click(a, body.x, body.y);
        // Swatches are 25 px apart, so x = 2 * 25 + 10 falls inside the third one, index 2, which
        // is checked against barColors[2].
        Point yellow = AppletRig.inApplet(AppletRig.<Canvas2>get(a.stepBar, "colorChooser"), 2 * 25 + 10, 10);
        AppletRig.click(a, yellow.x, yellow.y);
        assertSame(a.barColors[2], bar.getColor());
        Canvas2 delete = AppletRig.get(a.stepBar, "deleteButton");
        Point p = AppletRig.inApplet(delete, delete.getWidth() / 2, delete.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        assertEquals(0, scene.getShapeCount());
    }

    @Test
    void newBarAfterADeleteGoesToAFreePlace() throws Exception {
        openWithNewBar();
        Canvas2 newBar = AppletRig.get(a.stepBar, "newBarButton");
        AppletRig.click(a, newBar);
        // After two more presses the scene holds three bars; the third, at index 2, is then
        // selected and deleted.
        AppletRig.click(a, newBar);
        Point body = AppletRig.inApplet(scene, scene.getShapeAt(2).getBoundingBox().getCenter());
        AppletRig.click(a, body.x, body.y);
        AppletRig.click(a, AppletRig.<Canvas2>get(a.stepBar, "deleteButton"));
        AppletRig.click(a, newBar);
        // The new bar takes index 2 again and must not share a column with either bar left.
        assertEquals(3, scene.getShapeCount());
        Bar made = (Bar) scene.getShapeAt(2);
        for (int i = 0; i < 2; i++)
            assertNotEquals(((Bar) scene.getShapeAt(i)).getColumn(), made.getColumn());
    }

    @Test
    void savedBarsComeBackWhenTheConfigIsOpened() throws Exception {
        Bar bar = openWithNewBar();
        int units = bar.getUnits(), row = bar.getRow(), column = bar.getColumn();
        // The state is saved while the bar exists; after the delete, loadState must rebuild it
        // with the same units, row and column.
        java.nio.file.Path saved = AppletRig.saveState();
        Point body = AppletRig.inApplet(scene, bar.getBoundingBox().getCenter());
        AppletRig.click(a, body.x, body.y);
        Canvas2 delete = AppletRig.get(a.stepBar, "deleteButton");
        AppletRig.click(a, delete);
        assertEquals(0, scene.getShapeCount());
        AppletRig.loadState(saved);
        assertEquals(1, scene.getShapeCount());
        Bar back = (Bar) scene.getShapeAt(0);
        assertEquals(units, back.getUnits());
        assertEquals(row, back.getRow());
        assertEquals(column, back.getColumn());
    }

    @Test
    void zoomingOutKeepsZeroInTheMiddleOfTheView() throws Exception {
        a = AppletRig.open(78);
        scene = AppletRig.get(a.barChart, "scene");
        assertEquals(0, middleValue(), 0.5);
        Canvas2 out = AppletRig.get(a.stepBar, "zoomOutButton");
        Point p = AppletRig.inApplet(out, out.getWidth() / 2, out.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        // One zoom out press moves the scene to zoom level 2.
        assertEquals(2, scene.getZoomLevel());
        assertEquals(0, middleValue(), 0.5);
    }

    @Test
    void aStepUpLabelsTheLineInTwosAndTakesTheBarsAway() throws Exception {
        openWithNewBar();
        Canvas2 slider = AppletRig.get(a.stepBar, "stepSlider");
        // A click a quarter of the way down the slider raises the label step to 2, which also
        // clears every bar.
        Point up = AppletRig.inApplet(slider, slider.getWidth() / 2, slider.getHeight() / 4);
        AppletRig.click(a, up.x, up.y);
        assertEquals(2, scene.labelStep);
        assertEquals(0, scene.getShapeCount());
    }

    /** The number the line shows at the middle of the view. */
    double middleValue() throws Exception {
        // tick is the world width of one unit; the view's midpoint less the margin, divided by
        // tick, counts units from the line's start, and subtracting half of barCount measures from
        // the middle, e.g. lineLength 800 and barCount 20 give tick 40, and a midpoint 400 past
        // the margin reads 400 / 40 − 10 = 0.
        double tick = scene.lineLength / scene.barCount;
        return ((scene.getWorldLeft() + scene.getRangeEnd()) / 2 - scene.margin) / tick - scene.barCount / 2;
    }

    /** How far a bar's centre lies right of its first cell's centre. */
    static double unitShift(Bar bar) throws Exception {
        // The centre of a bar of n units lies (n − 1) / 2 units right of its first cell's centre,
        // e.g. 1.5 units for a 4-unit bar.
        return (bar.getUnits() - 1) * AppletRig.<Double>get(bar, "unitWidth") / 2;
    }

    /** A bar dropped with its left end on the line's last cell moves left until it fits. */
    @Test
    void aBarDroppedOnTheLastCellMovesLeftToFit() throws Exception {
        a = AppletRig.open(78);
        scene = AppletRig.get(a.barChart, "scene");
        // A drag along the bar across at the bottom, from the middle to 2 px from the right edge,
        // scrolls the number line to its end before the bar is made.
        int y = scene.getHeight() - 8;
        Point from = AppletRig.inApplet(scene, scene.getWidth() / 2, y);
        Point to = AppletRig.inApplet(scene, scene.getWidth() - 2, y);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);   // the bar across, to the line's end
        AppletRig.click(a, AppletRig.<Canvas2>get(a.stepBar, "newBarButton"));
        Bar bar = (Bar) scene.getShapeAt(0);
        Rectangle[][] cells = AppletRig.get(AppletRig.get(scene, "bars"), "cells");
        int last = cells[3].length - 1;
        Rectangle box = bar.getBoundingBox();
        from = AppletRig.inApplet(scene, box.getCenter());
        // This moves the bar so that its left edge meets the left edge of row 3's last cell; a
        // 2-unit bar cannot fit there, so it shifts one column left.
        to = AppletRig.inApplet(scene, box.getCenter().plus(cells[3][last].getMinX() - box.getMinX(), 0));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(3, bar.getRow());
        assertEquals(last - 1, bar.getColumn());
    }

    @Test
    void theBarAcrossScrollsTheNumberLineToItsEnd() throws Exception {
        a = AppletRig.open(78);
        scene = AppletRig.get(a.barChart, "scene");
        int y = scene.getHeight() - 8;
        Point from = AppletRig.inApplet(scene, scene.getWidth() / 2, y);
        Point to = AppletRig.inApplet(scene, scene.getWidth() - 2, y);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // The scroll offset is negative: the view has moved right by 8000 minus the scene's width.
        assertEquals(-(8000 - scene.getWidth()), scene.getScrollPosition().x);
    }
}
