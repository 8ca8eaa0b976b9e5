/*
 * Tests set 15's bar chart by clicking computed cell centres, the display options and the
 * spinners, and by typing into the title and a column label. State is also round-tripped: save
 * calls AppFrame's serializeApplet through reflection, writes the result to a temp XML file, and
 * AppletRig.loadState reads it back after the chart has been changed.
 */
package nlvm.barchart;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppFrame;
import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Bar Chart (set 15): bars clicked to a height, labels by type, column and row spinners, Clear, saved state. */
@Timeout(120)
class BarChartAppletTest {

    /** Clicks the middle of the given row (1 = bottom) of column col. */
    static void bar(BarChartApplet a, int col, int row) throws Exception {
        // The grid size comes from the data's maxValue (rows) and columnCount, so each click lands
        // in the middle of a cell.
        ChartData d = AppletRig.get(AppletRig.get(a, "chartView"), "data");
        int rows = AppletRig.get(d, "maxValue"), cols = AppletRig.get(d, "columnCount");
        // Example: with 3 columns and a width of 300, col 1 gives x = 300·3/6 = 150; with 10 rows
        // and a height of 200, row 3 gives y = 200 - 200·5/20 = 150, the middle of the third cell
        // up.
        Point p = AppletRig.inApplet(d, d.getWidth() * (2 * col + 1) / (2 * cols), d.getHeight() - d.getHeight() * (2 * row - 1) / (2 * rows));
        AppletRig.click(a, p.x, p.y);
    }

    static void click(BarChartApplet a, String field, boolean upper) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        // A click 3 pixels from the top counts as the up arrow, and one 3 pixels from the bottom
        // as the down arrow.
        Point p = AppletRig.inApplet(w, w.getWidth() / 2, upper ? 3 : w.getHeight() - 3);
        AppletRig.click(a, p.x, p.y);
    }

    static int[] values(BarChartApplet a) throws Exception {
        // Only the first three bars are compared; Arrays.copyOf pads with zeros if the chart holds
        // fewer.
        return java.util.Arrays.copyOf(AppletRig.<ChartView>get(a, "chartView").getValues(), 3);
    }

    /** The applet's state as the program's save writes it, in a file. */
    static Path save() throws Exception {
        // The static instance is read with get(null), and setAccessible lets the field and method
        // be used whatever their access.
        java.lang.reflect.Field i = AppFrame.class.getDeclaredField("instance");
        java.lang.reflect.Method m = AppFrame.class.getDeclaredMethod("serializeApplet");
        i.setAccessible(true);
        m.setAccessible(true);
        Path f = Files.createTempFile("barchart", ".xml");
        Files.writeString(f, (String) m.invoke(i.get(null)));
        return f;
    }

    @Test
    void aClickSetsTheBarToItsRowAndASecondClickClearsIt() throws Exception {
        BarChartApplet a = AppletRig.open(15);
        bar(a, 1, 3);
        assertArrayEquals(new int[] {0, 3, 0}, values(a));
        // Clicking the bar's current top row again clears it to 0.
        bar(a, 1, 3);
        assertArrayEquals(new int[] {0, 0, 0}, values(a));
    }

    @Test
    void percentagesLabelEachBarWithItsShareOfTheTotal() throws Exception {
        BarChartApplet a = AppletRig.open(15);
        bar(a, 0, 3);
        bar(a, 2, 1);
        click(a, "percentagesOption", false);
        ChartData d = AppletRig.get(AppletRig.get(a, "chartView"), "data");
        assertEquals(ChartData.TYPE_PERCENTAGES, d.getDisplayType());
        String[] labels = AppletRig.get(d, "percentLabels");
        // Bars of 3 and 1 total 4, so the shares are 3/4 = 75.0% and 1/4 = 25.0%.
        assertEquals("75.0%", labels[0]);
        assertEquals("25.0%", labels[2]);
        click(a, "totalsOption", false);
        assertEquals(ChartData.TYPE_TOTALS, d.getDisplayType());
    }

    @Test
    void spinnersChangeColumnsAndRowsButRowsStayAboveTheTallestBar() throws Exception {
        BarChartApplet a = AppletRig.open(15);
        // One click up takes the chart from 7 to 8 columns.
        click(a, "columnsSpinner", true);
        assertEquals(8, AppletRig.<ChartView>get(a, "chartView").getColumnCount());
        matti.gui.Canvas2 label = AppletRig.get(a, "columnsLabel");
        assertEquals("8 columns", label.text);
        // The text reads whole: nothing of it is cut at either end of the label (a cut at the left made
        // "8" read "3").
        assertEquals(0, AppletRig.endInk(a, label, 0));
        bar(a, 0, 5);
        // With a bar of height 5, a down click is expected to leave 5 rows, no fewer than the
        // tallest bar.
        click(a, "rowsSpinner", false);
        assertEquals(5, AppletRig.<ChartView>get(a, "chartView").getRowCount());
        click(a, "rowsSpinner", true);
        assertEquals(6, AppletRig.<ChartView>get(a, "chartView").getRowCount());
    }

    @Test
    void clearZeroesTheBarsAndTheTitleTakesTypedKeys() throws Exception {
        BarChartApplet a = AppletRig.open(15);
        bar(a, 0, 2);
        click(a, "clearButton", false);
        assertArrayEquals(new int[] {0, 0, 0}, values(a));
        Canvas2 title = AppletRig.get(AppletRig.get(a, "chartView"), "titleField");
        Point p = AppletRig.inApplet(title, 5, 5);
        AppletRig.click(a, p.x, p.y);
        // '!' is appended to the title's starting text, "Chart Title".
        AppletRig.run(() -> a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '!')));
        assertEquals("Chart Title!", AppletRig.<ChartView>get(a, "chartView").getTitle());
    }

    @Test
    void aColumnLabelTakesTypedKeys() throws Exception {
        BarChartApplet a = AppletRig.open(15);
        Canvas2 label = AppletRig.<Canvas2[]>get(AppletRig.get(a, "chartView"), "columnLabelFields")[1];
        Point p = AppletRig.inApplet(label, 5, 5);
        AppletRig.click(a, p.x, p.y);
        AppletRig.run(() -> {
            // Two backspaces remove two characters from the label's end before 's' is added.
            for (char c : "\b\bs".toCharArray()) {
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
        assertEquals("Labels", AppletRig.<ChartView>get(a, "chartView").getColumnLabels()[1]);
    }

    @Test
    void aSavedChartLoadsBackWithItsBarsRowsAndType() throws Exception {
        BarChartApplet a = AppletRig.open(15);
        bar(a, 1, 4);
        click(a, "totalsOption", false);
        Path f = save();
        click(a, "clearButton", false);
        // Clear and Standard change the bars and the type, so the values checked after loading can
        // only come from the file.
        click(a, "standardOption", false);
        AppletRig.loadState(f);
        assertArrayEquals(new int[] {0, 4, 0}, values(a));
        assertEquals(ChartData.TYPE_TOTALS, AppletRig.<ChartView>get(a, "chartView").getDisplayType());
    }

    /** A chart of 9 columns opened while the spinner shows 7: the next click on the spinner goes on from 9 and keeps column 9's bar. */
    @Test
    void theSpinnersGoOnFromTheOpenedChartsCounts() throws Exception {
        BarChartApplet a = AppletRig.open(15);
        // Two clicks up take the chart from 7 to 9 columns, so index 8, the ninth column, exists.
        click(a, "columnsSpinner", true);
        click(a, "columnsSpinner", true);
        bar(a, 8, 2);
        Path f = save();
        click(a, "columnsSpinner", false);
        click(a, "columnsSpinner", false);
        AppletRig.loadState(f);
        // After the file restores 9 columns, one click up must go to 10 rather than from the
        // spinner's last value of 7.
        click(a, "columnsSpinner", true);
        ChartView view = AppletRig.get(a, "chartView");
        assertEquals(10, view.getColumnCount());
        assertEquals(2, view.getValues()[8]);
    }
}
