/*
 * Tests the box plot and histogram applet by typing data or loading it, then reading the summary
 * panel's text fields by reflection. The helpers turn widget-relative points into applet clicks
 * and send typed keys to the applet. Data reaches the applet through the sheet, the data set list,
 * a chosen file or loaded state, and the tests then check the computed count, median, extremes,
 * bin count or what is painted.
 */
package nlvm.statgraph;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import brilara.gui.lists.DropDownListBox;
import matti.gui.Canvas2;

/** Box Plots and Histograms (set 112): data typed or picked from the shipped sets, summary, histogram bins, Clear. */
@Timeout(120)
class StatGraphAppletTest {

    /**
     * Changes widget coordinates (x, y) into applet coordinates before clicking, because clicks
     * are sent to the applet as a whole.
     */
    static void click(StatGraphApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    static String summary(StatGraphApplet a, String value) throws Exception {
        // A repaint runs before the field is read, so the value read is the one the panel shows
        // after being drawn with the current data.
        AppletRig.run(a::repaint);
        return AppletRig.get(AppletRig.get(a, "summaryPanel"), value);
    }

    /** Types each value into the sheet, one per row, from the first cell down. */
    static void enter(StatGraphApplet a, String... values) throws Exception {
        Canvas2 sheet = AppletRig.get(a, "dataSheet");
        // A click 25 pixels down in the middle of the sheet selects the first cell before anything
        // is typed.
        click(a, sheet, sheet.getWidth() / 2, 25);
        AppletRig.run(() -> {
            for (String v : values) {
                // The newline closes each value and moves to the next row, so "3", "5" fill rows
                // one and two.
                for (char c : (v + "\n").toCharArray()) {
                    a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
                }
            }
        });
    }

    @Test
    void typedDataGiveTheFiveNumberSummary() throws Exception {
        StatGraphApplet a = AppletRig.open(112);
        enter(a, "3", "5", "8", "9", "12");
        // For 3, 5, 8, 9, 12, the median is 8, the third of five sorted values. The figures other
        // than n are shown with two decimals.
        assertEquals("5", summary(a, "nValue"));
        assertEquals("8.00", summary(a, "medianValue"));
        assertEquals("12.00", summary(a, "maxValue"));
        assertEquals("3.00", summary(a, "minValue"));
    }

    @Test
    void theAverageReadsOnTheGrey() throws Exception {
        StatGraphApplet a = AppletRig.open(112);
        enter(a, "3", "5", "8", "9", "12");
        Canvas2 panel = AppletRig.get(a, "summaryPanel");
        int line = AppletRig.<Integer>get(panel, "lineHeight");
        // The box plot's right column: n, then the average a line lower; the band over its baseline.
        int x = AppletRig.<Integer>get(panel, "originX") + AppletRig.<Integer>get(panel, "secondLabelX");
        int y = AppletRig.<Integer>get(panel, "startY") + 2 * line - line / 2;
        int most = AppletRig.contrast(a, panel, x, y, panel.getWidth() - 2 - x, line / 2 + 1);
        org.junit.jupiter.api.Assertions.assertTrue(most > 100, "the average's text differs in lightness from its ground by " + most);
    }

    @Test
    void aShippedDataSetIsPickedAndClearGoesBackToNone() throws Exception {
        StatGraphApplet a = AppletRig.open(112);
        DropDownListBox list = AppletRig.get(a, "dataSetList");
        assertEquals(3, list.getItemCount());
        // A click five pixels in from the list's right edge opens the drop-down. The next click
        // picks item 2, at height + 8 + 30 pixels, which assumes rows 15 pixels apart.
        click(a, list, list.getWidth() - 5, list.getHeight() / 2);
        click(a, list, 30, list.getHeight() + 8 + 15 * 2);
        assertEquals("Shoe sizes", list.getSelectedText());
        assertEquals("14", summary(a, "nValue"));
        assertEquals("8.00", summary(a, "medianValue"));
        Canvas2 clear = AppletRig.get(a, "clearButton");
        click(a, clear, 5, 5);
        // Clear sets the selection back to index 0, the entry for no data set.
        assertEquals(0, list.getSelectedIndex());
    }

    @Test
    void loadFileReadsTheFileChosenInTheDialog() throws Exception {
        StatGraphApplet a = AppletRig.open(112);
        Canvas2 load = AppletRig.get(a, "loadButton");
        Point p = AppletRig.inApplet(load, 5, 5);
        // The path is resolved against the working directory, so the test expects to run from the
        // project root.
        AppletRig.clickAndChooseFile(a, p.x, p.y, new java.io.File("locales/en/doc/statgraph/heights.txt"));
        assertEquals("16", summary(a, "nValue"));
        assertEquals("170.50", summary(a, "medianValue"));
    }

    @Test
    void aFileOfOneValueLoads() throws Exception {
        StatGraphApplet a = AppletRig.open(112);
        // Writes a temporary file holding one value to check that a data set of a single value
        // loads with n equal to 1.
        java.io.File file = java.io.File.createTempFile("one", ".txt");
        java.nio.file.Files.writeString(file.toPath(), "42\n");
        Canvas2 load = AppletRig.get(a, "loadButton");
        Point p = AppletRig.inApplet(load, 5, 5);
        AppletRig.clickAndChooseFile(a, p.x, p.y, file);
        assertEquals("1", summary(a, "nValue"));
    }

    @Test
    void theHistogramSpinnerStepsTheBinCountOneAtATime() throws Exception {
        StatGraphApplet a = AppletRig.open(112);
        enter(a, "1", "2", "2", "3", "7", "9");
        Canvas2 histogram = AppletRig.get(a, "histogramButton");
        click(a, histogram, 5, histogram.getHeight() / 2);
        DistributionGraph graph = AppletRig.get(a, "settingsPanel");
        int bins = graph.getBinCount();
        Canvas2 spinner = AppletRig.get(a, "chartControl");
        // The field shows the count, so a step changes what the spinner's left half shows.
        Point at = AppletRig.inApplet(spinner, 0, 0);
        int w = spinner.getWidth() / 2, h = spinner.getHeight();
        // Captures the left half of the spinner as painted, to show that a step changes the count
        // shown there.
        int[] before = AppletRig.painted(a).getRGB(at.x, at.y, w, h, null, 0, w);
        // A click near the top right steps the bin count up by one. The two clicks near the bottom
        // right step it down twice, from bins + 1 to bins − 1.
        click(a, spinner, spinner.getWidth() - 5, 2);
        assertEquals(bins + 1, graph.getBinCount());
        org.junit.jupiter.api.Assertions.assertFalse(java.util.Arrays.equals(before, AppletRig.painted(a).getRGB(at.x, at.y, w, h, null, 0, w)));
        click(a, spinner, spinner.getWidth() - 5, spinner.getHeight() - 2);
        click(a, spinner, spinner.getWidth() - 5, spinner.getHeight() - 2);
        assertEquals(bins - 1, graph.getBinCount());
    }

    @Test
    void savedDataOpenAgain() throws Exception {
        StatGraphApplet a = AppletRig.open(112);
        enter(a, "3", "5", "8", "9", "12");
        java.nio.file.Path saved = AppletRig.saveState();
        // This typing starts again at the first cell and overwrites 3 and 5. The data then read
        // 20, 30, 8, 9, 12, with a median of 12, so finding n 5 with a median of 8 shows that
        // loading brought back the saved data.
        enter(a, "20", "30");
        AppletRig.loadState(saved);
        assertEquals("5", summary(a, "nValue"));
        assertEquals("8.00", summary(a, "medianValue"));
    }
}
