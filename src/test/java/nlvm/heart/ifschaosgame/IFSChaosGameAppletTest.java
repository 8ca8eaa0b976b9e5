/*
 * Exercises the iterated function system activity: the system buttons, play, pause and reset, the
 * colour palette and the shape of the Triangles plot. Widgets are clicked through the rig at
 * points inside them, and results are judged by counting pixels of one colour in the view's kept
 * picture, so progress is read without depending on what reaches the screen.
 */
package nlvm.heart.ifschaosgame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Iterated function systems (set 63): choose a system, plot, pause, reset and colour. */
@Timeout(120)
class IFSChaosGameAppletTest {

    /**
     * Converts a point in the widget's own coordinates to applet coordinates and clicks there.
     */
    static void press(java.applet.Applet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    /** The pixels of the view's picture in the given colour. */
    static int count(Canvas2 view, int rgb) throws Exception {
        BufferedImage picture = AppletRig.get(view, "keptPicture");
        int n = 0;
        // A missing picture counts as 0; the mask drops the alpha byte, so 0x000000 matches opaque
        // black.
        for (int x = 0; picture != null && x < picture.getWidth(); x++)
            for (int y = 0; y < picture.getHeight(); y++)
                if ((picture.getRGB(x, y) & 0xffffff) == rgb)
                    n++;
        return n;
    }

    /**
     * Clicks the middle of the widget named by the field.
     */
    static void press(IFSChaosGameApplet a, String field) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        press(a, w, w.getWidth() / 2, w.getHeight() / 2);
    }

    @Test
    void aSystemButtonLoadsItsMapsAndStaysTheOnlyOneDown() throws Exception {
        IFSChaosGameApplet a = AppletRig.open(63);
        matti.gui.controls.ToggleButton[] buttons = AppletRig.get(a, "buttons");
        // (20, 10) falls inside the first button; choosing it gives the generator 5 transforms.
        press(a, buttons[0], 20, 10);   // Tree
        assertEquals(5, (int) AppletRig.get(AppletRig.get(AppletRig.get(a, "ifsView"), "generator"), "transformCount"));
        assertTrue(buttons[0].isSelected());
        assertFalse(buttons[4].isSelected());
        press(a, buttons[0], 20, 10);   // pressing it again keeps it down
        assertTrue(buttons[0].isSelected());
    }

    @Test
    void playPlotsPointsPauseStopsAndResetClearsThePicture() throws Exception {
        IFSChaosGameApplet a = AppletRig.open(63);
        Canvas2 view = AppletRig.get(a, "ifsView");
        press(a, "playButton");
        Thread.sleep(1000);
        AppletRig.settle();
        int plotted = count(view, 0x000000);
        // After a second of play more than 200 black pixels are expected; the count itself is the
        // failure message.
        assertTrue(plotted > 200, "" + plotted);
        press(a, "pauseButton");
        // The count is taken 300 ms after pausing so a plot step already under way has finished,
        // then compared with one taken 300 ms later.
        Thread.sleep(300);
        plotted = count(view, 0x000000);
        Thread.sleep(300);
        AppletRig.settle();
        assertEquals(plotted, count(view, 0x000000));
        press(a, "resetButton");
        Thread.sleep(300);
        AppletRig.settle();
        // Reset leaves no black pixel in the kept picture.
        assertEquals(0, count(view, 0x000000));
    }

    @Test
    void aPaletteColourPlotsInThatColour() throws Exception {
        IFSChaosGameApplet a = AppletRig.open(63);
        Canvas2 palette = null;
        // Finds the palette by type among the applet's widgets; if there are several, the last one
        // is used.
        for (Object w : (java.util.Vector<?>) AppletRig.get(a, "widgets"))
            if (w instanceof matti.gui.controls.ColorPalette)
                palette = (Canvas2) w;
        press(a, palette, 95 * 2 + 20, 12 + 5);   // second row, third cell: red
        press(a, "playButton");
        Thread.sleep(800);
        AppletRig.settle();
        // Plotting after the colour choice gives more than 100 pure red pixels.
        assertTrue(count(AppletRig.get(a, "ifsView"), 0xff0000) > 100);
    }

    @Test
    void trianglesPlotsThreeHalfSizeCopiesInsideTheView() throws Exception {
        IFSChaosGameApplet a = AppletRig.open(63);
        matti.gui.controls.ToggleButton[] buttons = AppletRig.get(a, "buttons");
        press(a, buttons[1], 20, 10);   // Triangles
        press(a, "playButton");
        Thread.sleep(2000);
        press(a, "pauseButton");
        matti.gui.Scene view = AppletRig.get(a, "ifsView");
        BufferedImage picture = AppletRig.get(view, "keptPicture");
        // Points near the three outer corners of the triangle (0, 0), (1, 0), (0.5, 0.866), none in the hole in its middle.
        double[][] places = {{0.03, 0.02}, {0.97, 0.02}, {0.5, 0.84}, {0.5, 0.25}};
        int[] dots = new int[places.length];
        for (int k = 0; k < places.length; k++) {
            // Each place is turned into screen coordinates, then a 21 by 21 square around it is
            // scanned, skipping pixels outside the picture.
            matti.geom.ScreenPoint c = view.toScreen(new matti.geom.Point(places[k][0], places[k][1]));
            for (int x = c.x - 10; x <= c.x + 10; x++)
                for (int y = c.y - 10; y <= c.y + 10; y++)
                    dots[k] += x >= 0 && y >= 0 && x < picture.getWidth() && y < picture.getHeight() && (picture.getRGB(x, y) & 0xffffff) == 0 ? 1 : 0;
        }
        // The three corners need at least one black pixel and the hole none; the message lists the
        // four counts.
        assertTrue(dots[0] > 0 && dots[1] > 0 && dots[2] > 0 && dots[3] == 0, java.util.Arrays.toString(dots));
    }
}
