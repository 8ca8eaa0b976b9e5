/*
 * Drives the perfect-shuffle applet with simulated clicks and checks deck order and status text by
 * reading the engine's private fields. click aims at the horizontal middle of a widget, 4 px
 * inside its bottom or top edge. deck waits for the animator field to clear before it reads the
 * layout labels, so every check sees the finished shuffle. The tests check that four out-shuffles
 * of six cards bring the deck back, and that a click near the top of the spinner sets eight cards
 * and restarts the count.
 */
package nlvm.perfectshuffle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Perfect shuffle (set 91): animated out-shuffles counted until the deck is back in order. */
@Timeout(120)
class PerfectShuffleAppletTest {

    static void click(PerfectShuffleApplet a, String field, boolean lowerHalf) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        // lowerHalf picks a spot 4 px above the bottom edge; otherwise the spot is 4 px below the
        // top edge.
        Point p = AppletRig.inApplet(w, w.getWidth() / 2, lowerHalf ? w.getHeight() - 4 : 4);
        AppletRig.click(a, p.x, p.y);
    }

    /** The card labels in deck order, once the animation is over. */
    static String deck(ShuffleEngine engine) throws Exception {
        // Polls at most 300 times at 50 ms each, about 15 seconds, then reads the layout whether
        // or not the animator has cleared.
        for (int i = 0; i < 300 && AppletRig.get(engine, "animator") != null; i++) {
            Thread.sleep(50);
        }
        AppletRig.settle();
        StringBuilder s = new StringBuilder();
        for (CardView c : AppletRig.<CardView[]>get(engine, "layout")) {
            s.append(AppletRig.<String>get(c, "label")).append(' ');
        }
        return s.toString().trim();
    }

    static String status(ShuffleEngine engine) throws Exception {
        return AppletRig.get(AppletRig.get(engine, "statusLabel"), "text");
    }

    @Test
    void shufflesInterleaveTheHalvesUntilTheDeckComesBack() throws Exception {
        PerfectShuffleApplet a = AppletRig.open(91);
        ShuffleEngine engine = AppletRig.get(a, "shuffler");
        assertEquals("1 2 3 4 5 6", deck(engine));
        click(a, "shuffleButton", true);
        // The halves 1 2 3 and 4 5 6 interleave with the top card kept on top, giving 1 4 2 5 3 6.
        assertEquals("1 4 2 5 3 6", deck(engine));
        assertEquals("Number of shuffles: 1", status(engine));
        assertTrue(AppletRig.ink(a, AppletRig.get(engine, "statusLabel")) > 0);   // and it is drawn
        click(a, "shuffleButton", true);
        assertEquals("1 5 4 3 2 6", deck(engine));
        click(a, "shuffleButton", true);
        assertEquals("1 3 5 2 4 6", deck(engine));
        click(a, "shuffleButton", true);
        // Four shuffles return six cards to their starting order.
        assertEquals("1 2 3 4 5 6", deck(engine));
        assertEquals("Number of shuffles: 4", status(engine));
    }

    @Test
    void theSpinnerSetsTheCardCountAndStartsOver() throws Exception {
        PerfectShuffleApplet a = AppletRig.open(91);
        ShuffleEngine engine = AppletRig.get(a, "shuffler");
        click(a, "shuffleButton", true);
        deck(engine);
        click(a, "cardsSpinner", false);
        assertEquals("Cards: 8", AppletRig.get(AppletRig.get(a, "cardsLabel"), "text"));
        assertEquals("1 2 3 4 5 6 7 8", deck(engine));
        // The empty status shows that changing the card count also resets the shuffle counter.
        assertEquals("", status(engine));
        click(a, "shuffleButton", true);
        // With eight cards the halves 1-4 and 5-8 interleave into 1 5 2 6 3 7 4 8.
        assertEquals("1 5 2 6 3 7 4 8", deck(engine));
    }
}
