/*
 * Types categories into the pie-chart applet and checks the chart panel's share labels, the key
 * checkbox, Reset, and two save-and-load round trips. type clicks a field to give it focus, then
 * dispatches one KEY_TYPED event per character on the rig's thread. draw enters Cats 3 and Dogs 1
 * and presses Draw, and most tests start from that two-category chart. One save goes through
 * AppFrame's private serializeApplet, reached by reflection, and the other through
 * AppletRig.saveState; both are read back with AppletRig.loadState.
 */
package nlvm.piechart;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppFrame;
import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.text.TextField;

/** Pie Chart (set 92): categories typed in, the chart drawn with each share, the key, Reset and saved state. */
@Timeout(120)
class PieChartAppletTest {

    static void type(PieChartApplet a, Canvas2 field, String s) throws Exception {
        // The click must come first so that the typed keys reach this field and not the one
        // focused before it.
        click(a, field);
        AppletRig.run(() -> {
            for (char c : s.toCharArray()) {
                // Only the key char carries the text, so the key code is VK_UNDEFINED and the
                // modifiers are zero.
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    /** Cats 3 and Dogs 1, drawn. */
    static PieChartPanel draw(PieChartApplet a) throws Exception {
        Canvas2[] names = AppletRig.get(a, "nameFields"), values = AppletRig.get(a, "valueFields");
        type(a, names[0], "Cats");
        type(a, values[0], "3");
        type(a, names[1], "Dogs");
        type(a, values[1], "1");
        click(a, AppletRig.get(a, "drawButton"));
        return AppletRig.get(a, "chart");
    }

    @Test
    void drawChartShowsEachCategorysShare() throws Exception {
        PieChartApplet a = AppletRig.open(92);
        PieChartPanel chart = draw(a);
        assertEquals(2, chart.count);
        String[] labels = AppletRig.get(chart, "percentLabels");
        // Cats hold 3 of the total 3 + 1 = 4, which is 75.0%, and Dogs hold 1 of 4, which is
        // 25.0%.
        assertEquals("75.0%", labels[0]);
        assertEquals("25.0%", labels[1]);
    }

    @Test
    void showKeyTogglesAndResetEmptiesFieldsAndChart() throws Exception {
        PieChartApplet a = AppletRig.open(92);
        PieChartPanel chart = draw(a);
        // A single click leaves the box unchecked, so the key starts out shown.
        click(a, a.showKeyBox);
        assertFalse(a.showKeyBox.isChecked());
        click(a, AppletRig.get(a, "resetButton"));
        assertEquals("", AppletRig.<TextField[]>get(a, "nameFields")[0].getText());
        assertFalse(chart.hasData);
    }

    @Test
    void aSavedChartLoadsBackWithItsCategories() throws Exception {
        PieChartApplet a = AppletRig.open(92);
        draw(a);
        // instance is a static field, read below with get(null), and serializeApplet returns the
        // applet's state as a String that is written to a temporary XML file.
        java.lang.reflect.Field i = AppFrame.class.getDeclaredField("instance");
        java.lang.reflect.Method m = AppFrame.class.getDeclaredMethod("serializeApplet");
        i.setAccessible(true);
        m.setAccessible(true);
        Path f = Files.createTempFile("piechart", ".xml");
        Files.writeString(f, (String) m.invoke(i.get(null)));
        // Reset runs between save and load, so the names checked afterwards can only come from the
        // loaded file.
        click(a, AppletRig.get(a, "resetButton"));
        AppletRig.loadState(f);
        assertEquals("Dogs", AppletRig.<TextField[]>get(a, "nameFields")[1].getText());
        assertEquals(2, AppletRig.<PieChartPanel>get(a, "chart").count);
    }

    @Test
    void aValueFieldRefusesTheMinusSign() throws Exception {
        PieChartApplet a = AppletRig.open(92);
        Canvas2[] names = AppletRig.get(a, "nameFields"), values = AppletRig.get(a, "valueFields");
        type(a, names[0], "Cats");
        type(a, values[0], "3");
        type(a, names[1], "Dogs");
        type(a, values[1], "-5");
        // The minus sign is dropped as it is typed, which leaves "5".
        assertEquals("5", ((matti.text.KeyEvent) values[1]).getText());
        click(a, AppletRig.get(a, "drawButton"));
        // With Dogs at 5, their share is 5 / (3 + 5) = 62.5%.
        assertEquals("62.5%", AppletRig.<String[]>get(AppletRig.get(a, "chart"), "percentLabels")[1]);
    }

    @Test
    void aNameWithAnApostropheIsSavedAndLoadsBack() throws Exception {
        PieChartApplet a = AppletRig.open(92);
        // An apostrophe in the name has to survive both the save and the load unchanged.
        type(a, AppletRig.<Canvas2[]>get(a, "nameFields")[0], "Tom's");
        Path f = AppletRig.saveState();
        click(a, AppletRig.get(a, "resetButton"));
        AppletRig.loadState(f);
        assertEquals("Tom's", AppletRig.<TextField[]>get(a, "nameFields")[0].getText());
    }
}
