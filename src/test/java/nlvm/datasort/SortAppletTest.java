/*
 * Drives the frequency-table applet of set 33, which ships with 51 values. Values are typed into
 * the input field with key events and submitted with the Enter button or the Enter key. The table,
 * the value list and the chart labels are then read through their private fields. The tests cover
 * refusing a non-number, clearing, the median and mean labels, the class slider, the order check
 * box and selecting a class in the table.
 */
package nlvm.datasort;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.stats.table.FrequencyTable;

/** Frequency Tables (set 33): values entered, refused or deleted, ordered, classes from the slider, Clear. */
@Timeout(120)
class SortAppletTest {

    static void click(SortApplet a, String widget, int x) throws Exception {
        Canvas2 w = AppletRig.get(a, widget);
        // A negative x means the horizontal centre; clicks are always made halfway down the
        // widget.
        Point p = AppletRig.inApplet(w, x < 0 ? w.getWidth() / 2 : x, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    static void enter(SortApplet a, String s) throws Exception {
        // Focuses the input field first so that the typed keys reach it.
        click(a, "inputField", -1);
        AppletRig.run(() -> {
            for (char c : s.toCharArray()) {
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
        click(a, "enterButton", -1);
    }

    static FrequencyTable table(SortApplet a) throws Exception {
        return AppletRig.get(a, "itemTable");
    }

    static String text(SortApplet a, String label) throws Exception {
        // Reads the label's private text field.
        return AppletRig.get(AppletRig.get(a, label), "text");
    }

    @Test
    void anEnteredValueJoinsTheDataAndANonNumberIsRefused() throws Exception {
        SortApplet a = AppletRig.open(33);
        // The shipped data holds 51 values.
        assertEquals(51, table(a).getDataCount());
        enter(a, "100");
        assertEquals(52, table(a).getDataCount());
        enter(a, "abc");
        assertEquals("Not a number.", text(a, "messageLabel"));
        // The refused entry adds nothing, so the count stays at 52.
        assertEquals(52, table(a).getDataCount());
    }

    @Test
    void theEnterKeyEntersTheTypedValue() throws Exception {
        SortApplet a = AppletRig.open(33);
        click(a, "inputField", -1);
        AppletRig.run(() -> {
            for (char c : "100\n".toCharArray()) {
                // Newline maps to VK_ENTER. With no Enter button click, a count of 52 shows that
                // the key alone submits the value.
                int code = c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c);
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, 0, code, c));
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
        assertEquals(52, table(a).getDataCount());
    }

    @Test
    void theOrderedDataScrollsAcrossToItsLargestValue() throws Exception {
        SortApplet a = AppletRig.open(33);
        Canvas2 list = AppletRig.get(a, "valueList");
        Point left = AppletRig.inApplet(list, 2, list.getHeight() - 8);
        Point right = AppletRig.inApplet(list, list.getWidth() - 2, list.getHeight() - 8);
        AppletRig.click(a, left.x, left.y);
        // A click near the list's bottom-left corner and then a drag to its right edge scroll it;
        // a click in the middle then shows 51.3 in the input field.
        AppletRig.drag(a, left.x + 3, left.y, right.x, right.y);
        Point last = AppletRig.inApplet(list, list.getWidth() / 2, list.getHeight() / 2);
        AppletRig.click(a, last.x, last.y);
        assertEquals("51.3", AppletRig.<InputField>get(a, "inputField").getText());
    }

    @Test
    void clearEmptiesTheDataAndNewValuesGiveTheirStatistics() throws Exception {
        SortApplet a = AppletRig.open(33);
        click(a, "clearButton", -1);
        assertEquals(0, table(a).getDataCount());
        enter(a, "2");
        enter(a, "4");
        enter(a, "9");
        assertEquals(3, table(a).getDataCount());
        // The middle of the sorted 2, 4 and 9 is 4.
        assertEquals("Median = 4", text(a, "chartPanel", "medianLabel"));
    }

    @Test
    void anAverageOnTheHalfRoundsUp() throws Exception {
        SortApplet a = AppletRig.open(33);
        click(a, "clearButton", -1);
        enter(a, "1.005");
        // The expected label text has two spaces before the equals sign.
        assertEquals("Average  = 1.01", text(a, "chartPanel", "meanLabel"));
    }

    /**
     * Looks the label up inside a panel rather than on the applet.
     */
    static String text(SortApplet a, String panel, String label) throws Exception {
        return AppletRig.get(AppletRig.get(AppletRig.get(a, panel), label), "text");
    }

    @Test
    void theSliderSetsTheNumberOfClassesAndOrderDataSortsTheList() throws Exception {
        SortApplet a = AppletRig.open(33);
        // A click 2 pixels into the slider gives one class that holds all 51 values.
        click(a, "slider", 2);
        assertEquals(1, table(a).getClassCount());
        assertEquals(51, table(a).getItems()[0].getCount());
        // A click 8 pixels into the check box turns ordering off.
        click(a, "orderCheck", 8);
        assertEquals(false, (boolean) AppletRig.get(AppletRig.get(a, "valueList"), "ordered"));
    }

    @Test
    void aClassPickedInTheTableIsHighlightedInTheList() throws Exception {
        SortApplet a = AppletRig.open(33);
        FrequencyTable t = table(a);
        int n = t.getClassCount();
        // Takes a 10-pixel margin on each side and n equal columns; x is the centre of column
        // index 3. With width 420 and n 5 that is 10 + 7 × 400 / 10 = 290.
        Point p = AppletRig.inApplet(t, 10 + (2 * 3 + 1) * (t.getWidth() - 20) / (2 * n), t.getHeight() - 25);
        AppletRig.click(a, p.x, p.y);
        assertEquals(t.getItems()[3], t.getSelected());
        Object[] rows = AppletRig.get(AppletRig.get(a, "itemList"), "rows");
        // The list highlights the row that matches the picked class.
        assertEquals(rows[3], AppletRig.get(AppletRig.get(a, "itemList"), "selectedRow"));
    }
}
