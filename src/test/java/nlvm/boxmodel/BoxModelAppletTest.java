/*
 * Drives the Box Model applet of set 17 through AppletRig, clicking screen points and controls and
 * then reading the applet's fields to check the box contents, the count label, the sample
 * frequencies and the probability chart. Each test opens a fresh applet and fills the box through
 * the digit helper. It then runs one path: quick draw, a timed clear, animated draws with Pause,
 * saving and reloading, or the quick-draw lock during a run.
 */
package nlvm.boxmodel;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Box Model (set 17): digits go in the box, draws come out of it, counted and charted. */
@Timeout(120)
class BoxModelAppletTest {

    /** Clicks digit d of the 4-column digit menu (25 px buttons). */
    static void digit(BoxModelApplet a, int d) throws Exception {
        // Column is d % 4 and row is d / 4, and the +12 aims at the button's centre; for d = 5
        // that is column 1, row 1, point (37, 37) in shapePanel, turned into applet coordinates
        // before the click.
        Point p = AppletRig.inApplet(a.shapePanel, (d % 4) * 25 + 12, (d / 4) * 25 + 12);
        AppletRig.click(a, p.x, p.y);
    }

    static String count(BoxModelApplet a) throws Exception {
        return a.countLabel.getText();
    }

    @Test
    void quickDrawTakesTheTypedNumberOfDrawsFromTheBox() throws Exception {
        BoxModelApplet a = AppletRig.open(17);
        digit(a, 3);
        digit(a, 3);
        // Clicking the same digit twice adds it twice, so duplicates take two slots.
        assertEquals(2, a.boxModel.getFilledCount());
        click(a, a.quickDrawCheckbox);
        // The count is read straight after Start with no wait, so all 25 quick draws must be done
        // by the time the click returns.
        AppletRig.type(a, a.drawCounter, "25");
        click(a, a.startButton);
        assertEquals("25", count(a));
        int[] f = a.sampleList.getFrequencies();
        assertEquals(25, f[3]);   // a box of two 3s gives only 3s
        click(a, a.probCheckbox);
        // Both digits in the box are 3s, so 2 of 2 gives 1.0 at index 3.
        assertEquals(1.0, a.probChart.probabilities[3]);
        click(a, a.clearButton);
        assertEquals("0", count(a));
        assertEquals(0, a.boxModel.getFilledCount());
    }

    @Test
    void clearAfterALargeQuickRunEmptiesTheStripAtOnce() throws Exception {
        BoxModelApplet a = AppletRig.open(17);
        digit(a, 1);
        click(a, a.quickDrawCheckbox);
        AppletRig.type(a, a.drawCounter, "10000");
        click(a, a.startButton);
        assertEquals(10000, a.sampleList.getTotal());
        // Timing starts before the click and ends after settle, so the 3 s limit (3_000_000_000
        // ns) covers the clear and any queued repaint work.
        long t = System.nanoTime();
        click(a, a.clearButton);
        AppletRig.settle();
        assertEquals(0, a.sampleList.getTotal());
        assertEquals("0", count(a));
        assertTrue(System.nanoTime() - t < 3_000_000_000L, "Clear took " + (System.nanoTime() - t) / 1_000_000 + " ms");
    }

    @Test
    void startDrawsOneValueAtATimeUntilPaused() throws Exception {
        BoxModelApplet a = AppletRig.open(17);
        digit(a, 5);
        click(a, a.startButton);
        // Polls at most 60 times at 100 ms, about 6 s, until two animated draws have landed.
        for (int i = 0; i < 60 && a.sampleList.getTotal() < 2; i++) {
            Thread.sleep(100);
        }
        click(a, a.pauseButton);
        // Waiting after Pause lets a draw still in flight finish, so the total read next matches
        // the label and holds only 5s.
        Thread.sleep(1500);
        AppletRig.settle();
        int n = a.sampleList.getTotal();
        assertTrue(n >= 2, "draws " + n);
        assertEquals("" + n, count(a));
        assertEquals(n, a.sampleList.getFrequencies()[5]);
    }

    @Test
    void aSavedBoxLoadsBackWithItsDigitsAndSettings() throws Exception {
        BoxModelApplet a = AppletRig.open(17);
        digit(a, 2);
        digit(a, 2);
        digit(a, 7);
        click(a, a.probCheckbox);
        // serializeApplet is private and instance is a static field, hence the reflection and
        // get(null).
        java.lang.reflect.Method m = app.activity.AppFrame.class.getDeclaredMethod("serializeApplet");
        java.lang.reflect.Field i = app.activity.AppFrame.class.getDeclaredField("instance");
        m.setAccessible(true);
        i.setAccessible(true);
        java.nio.file.Path f = java.nio.file.Files.createTempFile("boxmodel", ".xml");
        java.nio.file.Files.writeString(f, (String) m.invoke(i.get(null)));
        // Clearing and unticking the probability box means the load has to bring both back.
        click(a, a.clearButton);
        click(a, a.probCheckbox);
        assertEquals(0, a.boxModel.getFilledCount());
        AppletRig.loadState(f);
        assertEquals(3, a.boxModel.getFilledCount());
        assertEquals("7", a.boxModel.getValueAt(2));
        assertTrue(a.probCheckbox.isChecked());
        // Two of the three digits are 2s, so 2/3, compared within 1e-9.
        assertEquals(2.0 / 3, a.probChart.probabilities[2], 1e-9);
    }

    /** Quick draw is locked while an animated draw runs, and free again after Pause. */
    @Test
    void quickDrawIsLockedWhileDrawing() throws Exception {
        BoxModelApplet a = AppletRig.open(17);
        digit(a, 4);
        click(a, a.startButton);
        // During an animated run this click is ignored, so the box stays unticked.
        click(a, a.quickDrawCheckbox);
        assertFalse(a.quickDrawCheckbox.isChecked());
        click(a, a.pauseButton);
        click(a, a.quickDrawCheckbox);
        assertTrue(a.quickDrawCheckbox.isChecked());
    }
}
