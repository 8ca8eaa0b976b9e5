/*
 * Drives the Scatterplot activity (set 107) with mouse and key events sent straight to the applet,
 * then checks the data sheet, the regression panel and the plot. Points go in by plain clicks at
 * world coordinates, come out by shift-clicks and move by control-drags. The sheet's row count and
 * the regression fields must follow each change. Other tests load a text file, save and reload
 * state, set the scale through the fields and watch the hint box. Each test opens the activity
 * afresh.
 */
package nlvm.scatterplot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import nlvm.spreadsheet.GraphPanel;

/** Scatterplot (set 107): points clicked in and shift-clicked out, the sheet and fit following; scale; Clear. */
@Timeout(120)
class ScatterPlotAppletTest {

    /** A press and release at the world point, with the given modifier keys held. */
    static void click(ScatterPlotApplet a, double x, double y, int mods) throws Exception {
        // The world point is mapped to applet pixels. Press and release are then dispatched inside
        // AppletRig.run with button 1 and the given modifiers, so shift or control reach the plot
        // as part of the click.
        Point p = AppletRig.inApplet(AppletRig.<ScatterPlot>get(a, "plot"), new matti.geom.Point(x, y));
        AppletRig.run(() -> {
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
                a.dispatchEvent(new MouseEvent(a, id, 0, mods | InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    static void click(ScatterPlotApplet a, String widget) throws Exception {
        AppletRig.click(a, AppletRig.get(a, widget));
    }

    static void type(ScatterPlotApplet a, String field, String s) throws Exception {
        click(a, field);
        AppletRig.run(() -> {
            // Four backspaces go first to clear the field, so a field holding more than four
            // characters keeps its leading ones.
            for (char c : ("\b\b\b\b" + s).toCharArray()) {
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    /**
     * The sheet's data holds one row per entered point, so its size is the point count.
     */
    static int rows(ScatterPlotApplet a) throws Exception {
        return AppletRig.<GraphPanel>get(a, "sheet").getData().size();
    }

    @Test
    void clickedPointsFillTheSheetAndTheFitFollowsThem() throws Exception {
        ScatterPlotApplet a = AppletRig.open(107);
        // All three points lie on y = x + 1.
        click(a, 2, 3, 0);
        click(a, 4, 5, 0);
        click(a, 6, 7, 0);
        assertEquals(3, rows(a));
        // A fourth point typed in the sheet, Tab going from its x cell to its y cell.
        Canvas2 grid = AppletRig.get(AppletRig.get(a, "sheet"), "grid");
        int h = AppletRig.get(grid, "rowHeight");
        // A cell a quarter of the way across in the fourth row (index 3), just below the three
        // clicked points.
        Point cell = AppletRig.inApplet(grid, grid.getWidth() / 4, 3 * h + h / 2);
        AppletRig.click(a, cell.x, cell.y);
        nlvm.inferfn.InferFnAppletTest.keys(a, "8\t9\n");
        RegressionPanel fit = AppletRig.get(a, "infoPanel");
        assertEquals(4, (int) AppletRig.get(fit, "ptCount"));
        // (8, 9) also lies on y = x + 1, so slope, intercept and correlation all come out near 1
        // within the given tolerances.
        assertEquals(1.0, fit.m, 0.1);
        assertEquals(1.0, fit.b, 0.4);
        assertEquals(1.0, fit.corr, 0.01);
    }

    @Test
    void aControlDragMovesThePointAndItsRowInTheSheet() throws Exception {
        ScatterPlotApplet a = AppletRig.open(107);
        click(a, 2, 3, 0);
        click(a, 6, 7, 0);
        ScatterPlot plot = AppletRig.get(a, "plot");
        Point from = AppletRig.inApplet(plot, new matti.geom.Point(6, 7)), to = AppletRig.inApplet(plot, new matti.geom.Point(6, 9));
        AppletRig.run(() -> {
            // Control and button 1 are held through press, drag and release, which moves the point
            // from (6, 7) to (6, 9) rather than adding a new one.
            int ctrl = InputEvent.CTRL_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK;
            a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_PRESSED, 0, ctrl, from.x, from.y, 1, false, MouseEvent.BUTTON1));
            a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_DRAGGED, 0, ctrl, to.x, to.y, 1, false, MouseEvent.BUTTON1));
            a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_RELEASED, 0, ctrl, to.x, to.y, 1, false, MouseEvent.BUTTON1));
        });
        // There are still two rows, and the moved point's row (index 1) now holds y = 9.
        assertEquals(2, rows(a));
        nlvm.spreadsheet.DataRow row = (nlvm.spreadsheet.DataRow) AppletRig.<GraphPanel>get(a, "sheet").getData().elementAt(1);
        assertEquals(9, ((nlvm.spreadsheet.Cell) row.elementAt(1)).value, 0.1);
    }

    @Test
    void aShiftClickRemovesThePointAndClearEmptiesTheSheet() throws Exception {
        ScatterPlotApplet a = AppletRig.open(107);
        click(a, 2, 3, 0);
        click(a, 5, 5, 0);
        // The shift-click at (5, 5) takes out the point just added there, leaving only (2, 3).
        click(a, 5, 5, InputEvent.SHIFT_DOWN_MASK);
        assertEquals(1, rows(a));
        click(a, "clearButton");
        assertEquals(0, rows(a));
        assertEquals(0, (int) AppletRig.get(AppletRig.get(a, "infoPanel"), "ptCount"));   // the statistics too
    }

    @Test
    void loadFileFillsTheSheetAndThePlotFromTheChosenFile() throws Exception {
        ScatterPlotApplet a = AppletRig.open(107);
        java.nio.file.Path f = java.nio.file.Files.createTempFile("points", ".txt");
        // The temp file holds four comma-separated x,y rows on y = 2x, so the loaded fit's slope
        // is 2.
        java.nio.file.Files.writeString(f, "1,2\n2,4\n3,6\n4,8\n");
        Canvas2 load = AppletRig.get(a, "loadButton");
        Point p = AppletRig.inApplet(load, 5, 5);
        // clickAndChooseFile presses Load and answers the file chooser with the temp file.
        AppletRig.clickAndChooseFile(a, p.x, p.y, f.toFile());
        assertEquals(4, rows(a));
        assertEquals(2.0, AppletRig.<RegressionPanel>get(a, "infoPanel").m, 0.01);
    }

    static void move(ScatterPlotApplet a, double x, double y) throws Exception {
        Point p = AppletRig.inApplet(AppletRig.<ScatterPlot>get(a, "plot"), new matti.geom.Point(x, y));
        // Sends a button-less MOUSE_MOVED at the world point, putting the pointer there ahead of a
        // shift-click.
        AppletRig.run(() -> a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_MOVED, 0, 0, p.x, p.y, 0, false, MouseEvent.NOBUTTON)));
    }

    /** After loading a plot saved with a row holding only an x, a shift-click takes out the point under the pointer. */
    @Test
    void afterLoadingARowWithOnlyAnXTheShiftClickedPointGoes() throws Exception {
        ScatterPlotApplet a = AppletRig.open(107);
        Canvas2 grid = AppletRig.get(AppletRig.get(a, "sheet"), "grid");
        int h = AppletRig.get(grid, "rowHeight");
        Point cell = AppletRig.inApplet(grid, grid.getWidth() / 4, h / 2);
        AppletRig.click(a, cell.x, cell.y);
        // Typing 8 and Enter in the first row's x cell leaves a row with only an x, ahead of the
        // three clicked points.
        nlvm.inferfn.InferFnAppletTest.keys(a, "8\n");
        click(a, 2, 3, 0);
        click(a, 4, 5, 0);
        click(a, 6, 7, 0);
        // Saving and loading rebuilds the sheet and plot from the saved data, the blank y
        // included.
        AppletRig.loadState(AppletRig.saveState());
        move(a, 6, 7);   // onto the point loaded last
        click(a, 6, 7, InputEvent.SHIFT_DOWN_MASK);
        // The pointer leaves for (9, 9) and then settles on (4, 5), so the second shift-click acts
        // where the pointer now is.
        move(a, 9, 9);
        move(a, 4, 5);
        click(a, 4, 5, InputEvent.SHIFT_DOWN_MASK);
        // The x-only row and (2, 3) remain, so row index 1 has y = 3.
        assertEquals(2, rows(a));
        nlvm.spreadsheet.DataRow row = (nlvm.spreadsheet.DataRow) AppletRig.<GraphPanel>get(a, "sheet").getData().elementAt(1);
        assertEquals(3, ((nlvm.spreadsheet.Cell) row.elementAt(1)).value, 0.01);
    }

    /** A key typed after a click just right of the sheet's last column is ignored. */
    @Test
    void aKeyTypedAfterAClickRightOfTheLastColumnIsIgnored() throws Exception {
        ScatterPlotApplet a = AppletRig.open(107);
        Canvas2 grid = AppletRig.get(AppletRig.get(a, "sheet"), "grid");
        int[] widths = AppletRig.get(grid, "columnWidths");
        // The x offset skips the row header when row numbers show, then adds both column widths,
        // giving the first pixel right of the second column.
        int x = AppletRig.<Boolean>get(grid, "rowNumbersVisible") ? AppletRig.<Integer>get(grid, "rowHeaderWidth") : 0;
        Point cell = AppletRig.inApplet(grid, x + widths[0] + widths[1], AppletRig.<Integer>get(grid, "rowHeight") / 2);
        AppletRig.click(a, cell.x, cell.y);
        nlvm.inferfn.InferFnAppletTest.keys(a, "8");
        // The typed 8 creates no row.
        assertEquals(0, rows(a));
    }

    @Test
    void aValidScaleIsAppliedAndAnInvalidOneRefused() throws Exception {
        ScatterPlotApplet a = AppletRig.open(107);
        type(a, "xMaxField", "50");
        click(a, "applyButton");
        // An x maximum of 50 is applied, to within half a unit.
        assertEquals(50.0, AppletRig.<ScatterPlot>get(a, "plot").getXMax(), 0.5);
        // An x minimum of 60, above the applied maximum of 50, is refused with the status message.
        type(a, "xMinField", "60");
        click(a, "applyButton");
        assertEquals("Your scale is not valid!", AppletRig.get(AppletRig.get(a, "statusLabel"), "text"));
    }

    @Test
    void aSavedPlotOpensAgainWithItsStatistics() throws Exception {
        ScatterPlotApplet a = AppletRig.open(107);
        click(a, 2, 3, 0);
        click(a, 4, 5, 0);
        click(a, 6, 7, 0);
        java.nio.file.Path saved = AppletRig.saveState();
        // A fourth point added after saving must be gone once the saved state loads.
        click(a, 5, 1, 0);
        AppletRig.loadState(saved);
        RegressionPanel fit = AppletRig.get(a, "infoPanel");
        assertEquals(3, (int) AppletRig.get(fit, "ptCount"));
        assertEquals(1.0, fit.m, 0.01);
        assertEquals(1.0, fit.corr, 0.01);
    }

    /** Column names (as the column_names parameter gives them) with an apostrophe and an ampersand. */
    @Test
    void savedColumnNamesWithAnApostropheOpenAgain() throws Exception {
        ScatterPlotApplet a = AppletRig.open(107);
        // setColumnNames takes a comma-separated list, giving two names here.
        AppletRig.run(() -> a.setColumnNames("Tom's age,Height & weight"));
        java.nio.file.Path saved = AppletRig.saveState();
        AppletRig.run(() -> a.setColumnNames("x,y"));
        AppletRig.loadState(saved);
        // The loaded names match exactly, apostrophe and ampersand kept.
        assertEquals(java.util.List.of("Tom's age", "Height & weight"), java.util.List.of(a.getColumnNames()));
    }

    @Test
    void theHintShowsInItsBoxUntilTheFirstPointIsEntered() throws Exception {
        ScatterPlotApplet a = AppletRig.open(107);
        Canvas2 hint = AppletRig.get(AppletRig.get(a, "infoPanel"), "field");
        // AppletRig.ink above 100 means the hint box has drawn content before any point is
        // entered.
        assertTrue(AppletRig.ink(a, hint) > 100);   // "Set the scale, and click to enter data."
        click(a, 2, 3, 0);
        assertFalse(hint.isVisible());
    }
}
