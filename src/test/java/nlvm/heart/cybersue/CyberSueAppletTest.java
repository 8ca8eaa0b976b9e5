package nlvm.heart.cybersue;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Card shuffles (set 60): the count field, Shuffle and Reset. */
@Timeout(120)
class CyberSueAppletTest {

    static void press(CyberSueApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(a, field));
    }

    /** Where each card of the home order lies now. */
    static int[] order(CyberSueApplet a) throws Exception {
        Object table = AppletRig.get(a, "table");
        Object[] cards = AppletRig.get(table, "cards"), home = AppletRig.get(table, "homeCards");
        return Arrays.stream(cards).mapToInt(c -> Arrays.asList(home).indexOf(c)).toArray();
    }

    /** The out-shuffle the table does: odd cards to the first half, even ones to the second. */
    static int[] shuffled(int[] cards) {
        int[] r = new int[12];
        for (int k = 0; k < 6; k++) {
            r[k] = cards[2 * k + 1];
            r[6 + k] = cards[2 * k];
        }
        return r;
    }

    @Test
    void shuffleDoesTheTypedNumberOfShufflesAndCountsThem() throws Exception {
        CyberSueApplet a = AppletRig.open(60);
        AppletRig.run(() -> ((matti.text.KeyEvent) get(a, "countField")).setText("2"));
        press(a, "shuffleButton");
        int[] home = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        assertArrayEquals(shuffled(shuffled(home)), order(a));
        assertEquals("2", AppletRig.get(AppletRig.get(a, "shuffleCountLabel"), "text"));
        press(a, "resetButton2");
        assertArrayEquals(home, order(a));
        assertEquals("0", AppletRig.get(AppletRig.get(a, "shuffleCountLabel"), "text"));
    }

    @Test
    void aCountBelowOneIsTakenAsOne() throws Exception {
        CyberSueApplet a = AppletRig.open(60);
        AppletRig.run(() -> ((matti.text.KeyEvent) get(a, "countField")).setText("0"));
        press(a, "shuffleButton");
        assertEquals("1", ((matti.text.KeyEvent) AppletRig.get(a, "countField")).getText());
        assertEquals("1", AppletRig.get(AppletRig.get(a, "shuffleCountLabel"), "text"));
    }

    @Test
    void theCountIsDrawnClearOfHowManyMore() throws Exception {
        CyberSueApplet a = AppletRig.open(60);
        matti.gui.Canvas2 count = AppletRig.get(a, "shuffleCountLabel");
        assertEquals(true, AppletRig.ink(a, count) > 0);
        // "How many more ?", right-aligned and wider than its label 10 px right of the count, is not
        // drawn leftwards over the count: the gap between them stays blank.
        assertEquals(0, AppletRig.ink(a, count, count.getWidth(), 0, 10, count.getHeight()));
    }

    @Test
    void theShuffleIsSeenOnTheScreenAsTheCardsMove() throws Exception {
        CyberSueApplet a = AppletRig.open(60);
        matti.gui.Canvas2 table = AppletRig.get(a, "table");
        java.awt.Point at = a.getLocationOnScreen(), p = AppletRig.inApplet(table, 0, 0);
        java.awt.Rectangle r = new java.awt.Rectangle(at.x + p.x, at.y + p.y, table.getWidth(), table.getHeight());
        java.awt.Robot robot = new java.awt.Robot();
        java.util.Set<Integer> pictures = new java.util.HashSet<>();
        Thread shuffle = new Thread(() -> {
            try {
                press(a, "shuffleButton");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        shuffle.start();
        while (shuffle.isAlive()) {
            pictures.add(Arrays.hashCode(robot.createScreenCapture(r).getRGB(0, 0, r.width, r.height, null, 0, r.width)));
        }
        // Collected to the pile and dealt out one by one: many pictures, not just the first and the last.
        assertEquals(true, pictures.size() > 10, pictures.size() + " pictures");
    }

    static Object get(Object o, String name) {
        try {
            return AppletRig.get(o, name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
