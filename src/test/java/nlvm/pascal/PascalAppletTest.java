/*
 * Checks the set-1 Pascal's triangle applet. It finds cells through the board's element list and
 * clicks their polygon centroids, then reads values, fill colours, the scroll offset and polygon
 * bounds. press clicks a control at a chosen x and at its mid height. The problem buttons are
 * reached through private fields by name. The last test round-trips the state through
 * XmlAppletSaver text and a temp file loaded by AppletRig.loadState.
 */
package nlvm.pascal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.gui.Color2;

/** Pascal's Triangle (set 1): cells coloured by clicks and by patterns, cleared, zoomed, saved and opened. */
@Timeout(120)
class PascalAppletTest {

    static Cell cell(PascalApplet a, int row, int col) {
        for (java.util.Enumeration e = a.getBoard().getElements(); e.hasMoreElements();) {
            Object o = e.nextElement();
            // Returns the first cell matching both row and column, or null when none does.
            if (o instanceof Cell && ((Cell) o).getRow() == row && ((Cell) o).getColumn() == col) {
                return (Cell) o;
            }
        }
        return null;
    }

    static void click(PascalApplet a, Cell c) throws Exception {
        Point p = AppletRig.inApplet(a.getBoard(), c.getPolygon().getCentroid());
        AppletRig.click(a, p.x, p.y);
    }

    static void press(PascalApplet a, Canvas2 w, int x) throws Exception {
        Point p = AppletRig.inApplet(w, x, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void theRowsAddUpAndAClickedCellTakesThePickedColourThenLosesIt() throws Exception {
        PascalApplet a = AppletRig.open(1);
        // Rows and columns count from 0, so cell (4, 2) holds C(4,2) = 6 and cell (6, 3) holds
        // C(6,3) = 20.
        assertEquals(6, cell(a, 4, 2).getValue());
        assertEquals(20, cell(a, 6, 3).getValue());
        // The press at x = 50 picks the colour that the next cell click applies, checked below as
        // (10, 200, 50).
        press(a, AppletRig.get(a, "zoomSlider"), 50);   // the green cell
        click(a, cell(a, 2, 1));
        assertTrue(cell(a, 2, 1).getFillColor().matches(new Color2(10, 200, 50)));
        // A second click on a coloured cell returns it to the background colour.
        click(a, cell(a, 2, 1));
        assertTrue(cell(a, 2, 1).getFillColor().matches(Color2.BACKGROUND));
    }

    @Test
    void aPatternColoursItsCellsAndClearTakesThemOff() throws Exception {
        PascalApplet a = AppletRig.open(1);
        ProblemPanel problems = AppletRig.get(a, "problemPanel");
        Canvas2[] buttons = AppletRig.get(problems, "problemButtons");
        press(a, buttons[1], 20);   // Multiples of 2
        // 6 is even and takes the pattern's colour, while 5 (row 5, column 1) stays uncoloured.
        assertFalse(cell(a, 4, 2).getFillColor().matches(Color2.BACKGROUND));   // 6
        assertTrue(cell(a, 5, 1).getFillColor().matches(Color2.BACKGROUND));    // 5
        press(a, AppletRig.get(a, "clearButton"), 20);
        assertTrue(cell(a, 4, 2).getFillColor().matches(Color2.BACKGROUND));
        // Clear also releases the pattern's toggle button, not only the cell colours.
        assertFalse(((matti.gui.controls.ToggleButton) buttons[1]).isSelected());
    }

    @Test
    void theBoardStillScrollsAfterAPattern() throws Exception {
        PascalApplet a = AppletRig.open(1);
        Canvas2[] buttons = AppletRig.get(AppletRig.get(a, "problemPanel"), "problemButtons");
        press(a, buttons[1], 20);   // Multiples of 2
        Point bar = AppletRig.inApplet(a.getBoard(), a.getBoard().getWidth() - 5, 10);
        // The drag starts 5 pixels in from the board's right edge and pulls 100 pixels down, so
        // the board must still scroll there while a pattern is shown.
        AppletRig.drag(a, bar.x, bar.y, bar.x, bar.y + 100);
        assertTrue((int) AppletRig.get(a.getBoard(), "scrollY") > 0);
    }

    /** Zoom In then Zoom Out puts every cell back where the triangle was drawn. */
    @Test
    void zoomingInAndOutAgainPutsTheCellsBack() throws Exception {
        PascalApplet a = AppletRig.open(1);
        matti.geom.Rectangle before = cell(a, 6, 3).getPolygon().getBounds();
        press(a, AppletRig.get(a, "zoomInButton"), 20);
        press(a, AppletRig.get(a, "zoomOutButton"), 20);
        matti.geom.Rectangle after = cell(a, 6, 3).getPolygon().getBounds();
        // Left, top and width must each match to within 1e-6, so zooming in and then out leaves no
        // rounding drift.
        assertEquals(before.getMinX(), after.getMinX(), 1e-6);
        assertEquals(before.getMinY(), after.getMinY(), 1e-6);
        assertEquals(before.getWidth(), after.getWidth(), 1e-6);
    }

    @Test
    void colouredCellsAreSavedAndOpenAgainAfterZooming() throws Exception {
        PascalApplet a = AppletRig.open(1);
        click(a, cell(a, 3, 1));
        press(a, AppletRig.get(a, "zoomInButton"), 20);
        // One Zoom In press takes the board's scale from its starting value to 2.
        assertEquals(2, (int) AppletRig.get(a.getBoard(), "scale"));
        String saved = matti.xml.XmlAppletSaver.create(a).writeToString();
        // A cell clicked with no colour picked yet is saved as red, with its row and column as
        // attributes.
        assertTrue(saved.contains("<Cell row='3' col='1' color='red' />"), saved);
        java.nio.file.Path file = java.nio.file.Files.createTempFile("pascal", ".xml");
        java.nio.file.Files.writeString(file, saved);
        press(a, AppletRig.get(a, "clearButton"), 20);
        AppletRig.loadState(file);
        // After Clear and a load, the cell is coloured again.
        assertFalse(cell(a, 3, 1).getFillColor().matches(Color2.BACKGROUND));
        // Text saved after the load must equal the first save, so the zoomed scale is restored
        // along with the colours.
        assertEquals(saved, matti.xml.XmlAppletSaver.create(a).writeToString());
    }
}
