/*
 * Tests the spinner applet by sending synthetic clicks and key presses to its widgets, then
 * reading its fields and its list of results by reflection. Each test opens its own applet through
 * AppletRig and acts on it in order, so each step depends on the state the steps before it left.
 */
package nlvm.spinner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Spinners (set 111): many spins recorded in the results window, cleared and closed; regions resized, applied and reset. */
@Timeout(120)
class SpinnerAppletTest {

    /**
     * Clicks the horizontal middle of widget w, at row y or at the vertical middle when y is
     * negative. The click goes to the component `on`, which is the applet or the results panel in
     * its own window.
     */
    static void click(Component on, Canvas2 w, int y) throws Exception {
        Point p = AppletRig.inApplet(w, w.getWidth() / 2, y < 0 ? w.getHeight() / 2 : y);
        AppletRig.click(on, p.x, p.y);
    }

    /**
     * Adds up the hits of every ResultEntry in the applet's spinners vector, which gives the total
     * number of spins recorded so far.
     */
    static int hits(SpinnerApplet a) throws Exception {
        int n = 0;
        for (Object e : AppletRig.<Vector<?>>get(a, "spinners")) {
            n += ((ResultEntry) e).hits;
        }
        return n;
    }

    @Test
    void tenSpinsAreCountedInTheResultsWindowThenClearedAndClosed() throws Exception {
        SpinnerApplet a = AppletRig.open(111);
        click(a, a.recordButton, -1);
        click(a, a.spinsField, -1);
        // The backspaces come before the digits so that 10 replaces the field's earlier text
        // instead of being added to it.
        AppletRig.run(() -> {
            for (char c : "\b\b10".toCharArray()) {
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
        click(a, a.spinButton, -1);
        // The spins land over time, so this polls for at most 300 × 100 ms = 30 s and stops as
        // soon as ten hits are counted.
        for (int i = 0; i < 300 && hits(a) < 10; i++) {
            Thread.sleep(100);
        }
        assertEquals(10, hits(a));
        ResultsPanel results = AppletRig.get(a.resultsWindow, "panel");
        // The clear and close buttons belong to the results panel, so these clicks are sent to it
        // rather than to the applet.
        click(results, results.clearButton, -1);
        assertEquals(0, hits(a));
        click(results, results.closeButton, -1);
        assertFalse(a.resultsWindow.isVisible());
    }

    @Test
    void aRegionPickedAndAPaletteColourClickedRecoloursItsPartOfTheWheel() throws Exception {
        SpinnerApplet a = AppletRig.open(111);
        click(a, a.changeButton, -1);
        click(a, a.categoryPanel.nameFields[1], -1);
        // Treats the palette as 16 equal rows and clicks the middle of row 7. For a height of 320,
        // rowHeight is 20 and y is 150.
        int rowHeight = a.colorPalette.getHeight() / 16;
        click(a, a.colorPalette, 7 * rowHeight + rowHeight / 2);
        click(a, a.applyButton, -1);
        ResultEntry second = (ResultEntry) AppletRig.<Vector<?>>get(a, "spinners").get(1);
        // Name field 1 selected region 1, so the applied colour shows up on spinners entry 1.
        assertEquals(true, second.color.sameAs(a.paletteColors[7]));
    }

    @Test
    void regionsLoweredToNoneLeaveTheWheelWithTheOneLeft() throws Exception {
        SpinnerApplet a = AppletRig.open(111);
        click(a, a.changeButton, -1);
        Canvas2[] counts = AppletRig.get(a.categoryPanel, "countSpinners");
        for (int i = 1; i < 5; i++) {
            // A press three pixels above the bottom edge steps each of regions 1 to 4 down,
            // leaving region 0 as the only entry.
            click(a, counts[i], counts[i].getHeight() - 3);
        }
        click(a, a.applyButton, -1);
        assertEquals(1, AppletRig.<Vector<?>>get(a, "spinners").size());
    }

    @Test
    void aRegionNamedWithAnApostropheIsSavedAndOpenedAgain() throws Exception {
        SpinnerApplet a = AppletRig.open(111);
        click(a, a.changeButton, -1);
        AppletRig.type(a, a.categoryPanel.nameFields[5], "Tom's");
        click(a, a.applyButton, -1);
        // Saves the state and loads it into a fresh applet, so the name read back has made a full
        // round trip with its apostrophe.
        java.nio.file.Path file = AppletRig.saveState();
        SpinnerApplet b = AppletRig.open(111);
        AppletRig.loadState(file);
        assertEquals("Tom's", b.getCategoryNames()[5]);
    }

    @Test
    void aRegionMadeLargerIsAppliedAndResetRestoresTheDefaults() throws Exception {
        SpinnerApplet a = AppletRig.open(111);
        click(a, a.changeButton, -1);
        Canvas2 up = AppletRig.<Canvas2[]>get(a.categoryPanel, "countSpinners")[0];
        // A press three pixels below the top steps region 0's count up from 1 to 2.
        click(a, up, 3);
        assertEquals("2", a.categoryPanel.getCounts()[0]);   // the count shown beside the arrows, as Save records it
        click(a, a.applyButton, -1);
        ResultEntry first = (ResultEntry) AppletRig.<Vector<?>>get(a, "spinners").get(0);
        assertEquals(2, first.count);
        click(a, a.changeButton, -1);
        click(a, a.resetButton, -1);
        first = (ResultEntry) AppletRig.<Vector<?>>get(a, "spinners").get(0);
        assertEquals(1, first.count);
    }
}
