/*
 * Checks Dueling Calculators, which iterates a chosen function from a slider value on two
 * calculators side by side. next reads a side's current value as text from
 * ControlPanel.getRowValues, and rowIndex counts the rows produced. The Play tests sleep in real
 * time so rows can build, then compare rowIndex across pause, reset and slider moves. Two tests
 * scan the painted image and count coloured or inked pixels to see that values were actually
 * drawn.
 */
package nlvm.duelingcalcs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import brilara.gui.lists.DropDownListBox;

/** Dueling Calculators (set 37): the function iterated at 9 and 8 digits, played, paused and reset. */
@Timeout(120)
class DuelingCalcsAppletTest {

    static void click(DuelingCalcsApplet a, String button) throws Exception {
        AppletRig.click(a, AppletRig.get(a, button));
    }

    /**
     * Side 0 is the first calculator and side 1 the second; the row value is parsed from its
     * display text.
     */
    static double next(DuelingCalcsApplet a, int side) throws Exception {
        return Double.parseDouble(AppletRig.<ControlPanel>get(a, "controlPanel").getRowValues()[side]);
    }

    @Test
    void eachFunctionIsAppliedToTheInputOnBothCalculators() throws Exception {
        DuelingCalcsApplet a = AppletRig.open(37);
        // The starting input is 0.7391 and the first function is sin(pi x). The second side gets a
        // looser tolerance because it carries fewer digits.
        assertEquals(Math.sin(Math.PI * 0.7391), next(a, 0), 1e-8);
        assertEquals(Math.sin(Math.PI * 0.7391), next(a, 1), 1e-7);
        ControlPanel panel = AppletRig.get(a, "controlPanel");
        DropDownListBox box = AppletRig.get(panel, "functionBox");
        // Choosing the second list item switches to 4x(1 - x), so 4 * 0.7391 * 0.2609 is about
        // 0.7713.
        AppletRig.run(() -> panel.listItemSelected(box, box.getItem(1)));
        assertEquals(4 * 0.7391 * (1 - 0.7391), next(a, 0), 1e-8);
    }

    @Test
    void playAddsRowsUntilPausedAndResetStartsOver() throws Exception {
        DuelingCalcsApplet a = AppletRig.open(37);
        double first = next(a, 0);
        click(a, "playButton");
        // 600 ms of play must add more than two rows.
        Thread.sleep(600);
        click(a, "pauseButton");
        int rows = AppletRig.get(a, "rowIndex");
        assertTrue(rows > 2, "rows " + rows);
        // Waiting another 400 ms and settling checks that a pause really stops new rows.
        Thread.sleep(400);
        AppletRig.settle();
        assertEquals(rows, (int) AppletRig.get(a, "rowIndex"));
        click(a, "resetButton");
        // Reset returns to row 1 and to the first value seen before play.
        assertEquals(1, (int) AppletRig.get(a, "rowIndex"));
        assertEquals(first, next(a, 0));
    }

    @Test
    void afterAScrolledRunResetShowsRowOneAgain() throws Exception {
        DuelingCalcsApplet a = AppletRig.open(37);
        matti.gui.Canvas2 grid = AppletRig.get(AppletRig.get(a, "table"), "grid");
        int visible = AppletRig.get(grid, "visibleRows");
        click(a, "playButton");
        // Plays until rowIndex passes the visible rows by five so the grid has scrolled, giving up
        // after 100 waits of 100 ms.
        for (int i = 0; i < 100 && (int) AppletRig.get(a, "rowIndex") < visible + 5; i++) {
            Thread.sleep(100);
        }
        click(a, "pauseButton");
        click(a, "resetButton");
        // Row 1's value is written in the grid's top row, in its calculator's colour (the lines are grey).
        int h = AppletRig.get(grid, "rowHeight"), x0 = AppletRig.get(grid, "rowHeaderWidth");
        java.awt.Point p = AppletRig.inApplet(grid, x0 + 2, 2);
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        int ink = 0;
        // Counts pixels in a 100-wide block of the top row whose red, green and blue differ; greys
        // and white have equal channels, so only coloured text counts.
        for (int i = p.x; i < p.x + 100; i++) {
            for (int j = p.y; j < p.y + h - 4; j++) {
                java.awt.Color c = new java.awt.Color(im.getRGB(i, j));
                ink += c.getRed() != c.getGreen() || c.getGreen() != c.getBlue() ? 1 : 0;
            }
        }
        assertTrue(ink > 20, ink + " pixels of row 1's value");
    }

    @Test
    void bothResultBoxesShowTheirResultWhilePlayRuns() throws Exception {
        DuelingCalcsApplet a = AppletRig.open(37);
        ControlPanel panel = AppletRig.get(a, "controlPanel");
        click(a, "playButton");
        Thread.sleep(600);
        // Each box's text field (5 px in from its frame, 20 high) holds the latest result's text.
        for (String name : new String[] {"result1Cell", "result2Cell"}) {
            ResultCell cell = AppletRig.get(panel, name);
            // Scans a band inset 7 px on each side and 16 high, inside the text field the comment
            // above places 5 px in.
            int ink = AppletRig.ink(a, cell, 7, 7, cell.getWidth() - 14, 16);
            assertTrue(ink > 20, ink + " pixels of " + name + "'s text " + cell.getText());
        }
        click(a, "pauseButton");
    }

    @Test
    void playRunsOnThroughResultsEndingInZerosAtTheSlidersEnds() throws Exception {
        DuelingCalcsApplet a = AppletRig.open(37);
        matti.gui.Canvas2 slider = AppletRig.get(AppletRig.get(a, "controlPanel"), "slider");
        // x = 2 and width - 2 reach the slider's two ends; reset comes first so each pass starts
        // from row 1.
        for (int x : new int[] {2, slider.getWidth() - 2}) {
            click(a, "resetButton");
            java.awt.Point p = AppletRig.inApplet(slider, x, slider.getHeight() / 2);
            AppletRig.click(a, p.x, p.y);
            click(a, "playButton");
            Thread.sleep(800);
            click(a, "pauseButton");
            // Slider at 0: sin(0) = 0 at every step; at 1: sin(pi) = 0, then 0 again.
            assertEquals(x == 2 ? 0 : 1, AppletRig.<ControlPanel>get(a, "controlPanel").getValue(), 1e-9);
            // More than four rows shows that play keeps going even though every result is 0.
            assertTrue((int) AppletRig.get(a, "rowIndex") > 4, "rows " + AppletRig.get(a, "rowIndex"));
            assertEquals(0, next(a, 0), 1e-9);
        }
    }

    @Test
    void movingTheSliderWhilePlayRunsStopsTheRows() throws Exception {
        DuelingCalcsApplet a = AppletRig.open(37);
        click(a, "playButton");
        Thread.sleep(300);
        matti.gui.Canvas2 slider = AppletRig.get(AppletRig.get(a, "controlPanel"), "slider");
        java.awt.Point p = AppletRig.inApplet(slider, slider.getWidth() / 3, slider.getHeight() / 2);
        // Clicks a third of the way along the slider while rows are being added; 500 ms later only
        // row 1 may remain, so moving the slider ends the run and starts over.
        AppletRig.click(a, p.x, p.y);
        Thread.sleep(500);
        AppletRig.settle();
        assertEquals(1, (int) AppletRig.get(a, "rowIndex"));
    }
}
