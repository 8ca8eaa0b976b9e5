/*
 * Exercises the counterfeit-coin activity by dragging coins in the scene's world coordinates onto
 * the pans, trays and the bad spot, then reading the scene's private state. Helpers pick coins by
 * value (good ones are worth 10), raise a coin before dragging it, and wait out the weighing.
 * Assertions cover the beam position, the weighing count, tray contents and the result flags for
 * correct, guessing and wrong answers. Further checks cover the heavy/light choice in the 12-coin
 * set and dealing a new set.
 */
package nlvm.coinproblem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Counterfeit Coin (set 24): coins dragged onto the scale, weighed, sorted and named; problem types; new sets. */
@Timeout(120)
class CoinProblemAppletTest {
    /**
     * World points where coins are dropped: the left and right pans, the good tray, and the spot
     * where a coin is named as counterfeit.
     */
    static final double[] LEFT_PAN = {160, 130}, RIGHT_PAN = {400, 130}, GOOD = {50, 200}, BAD = {50, 100};

    static CoinProblemScene scene(CoinProblemApplet a) throws Exception {
        return AppletRig.get(a, "scale");
    }

    static Coin[] coins(CoinProblemApplet a) throws Exception {
        return AppletRig.get(scene(a), "coins");
    }

    /** The counterfeit (odd == true) or the first good coin of the set. */
    static Coin coin(CoinProblemApplet a, boolean odd, int skip) throws Exception {
        // A coin worth other than 10 is the counterfeit. skip is tested before it is decremented,
        // so skip 0 returns the first match and skip 1 the second.
        for (Coin c : coins(a)) {
            if ((c.getValue() != 10) == odd && skip-- == 0) {
                return c;
            }
        }
        // Reached when fewer than skip+1 coins match.
        throw new AssertionError("no such coin");
    }

    /** Drags the coin by its middle to the world point (raised first: dealt coins may overlap). */
    static void move(CoinProblemApplet a, Coin c, double[] to) throws Exception {
        // Raising the coin puts it on top, so the press lands on it and not on a coin dealt over
        // it.
        scene(a).raisePiece(c);
        Point p = AppletRig.inApplet(scene(a), c.getPosition());
        // The target is a world point and is mapped to applet pixels the same way as the coin's
        // position.
        Point q = AppletRig.inApplet(scene(a), new matti.geom.Point(to[0], to[1]));
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
    }

    static void click(CoinProblemApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(a, field));
    }

    static void weigh(CoinProblemApplet a) throws Exception {
        click(a, "weighButton");
        // The 2-second wait lets the weighing finish before the beam or the count is read.
        Thread.sleep(2000);
        AppletRig.settle();
    }

    static boolean flag(CoinProblemApplet a, String name) throws Exception {
        return AppletRig.get(scene(a), name);
    }

    @Test
    void theScaleTipsTowardTheHeavierPanAndTheWeighingIsCounted() throws Exception {
        CoinProblemApplet a = AppletRig.open(24);
        move(a, coin(a, true, 0), LEFT_PAN);   // eight coins: the counterfeit is light
        move(a, coin(a, false, 0), RIGHT_PAN);
        weigh(a);
        Balance beam = AppletRig.get(AppletRig.get(scene(a), "coinBin"), "beam");
        // With the light counterfeit on the left and a good coin on the right, the beam ends at
        // -0.15.
        assertEquals(-0.15, beam.getDistance(), 1e-9);
        assertEquals("Number of weighings: 1", AppletRig.get(scene(a), "weighingsText"));
    }

    @Test
    void aCoinDroppedOnTheGoodTrayStaysThere() throws Exception {
        CoinProblemApplet a = AppletRig.open(24);
        Coin c = coin(a, false, 0);
        move(a, c, GOOD);
        CoinTray good = AppletRig.get(scene(a), "goodTray");
        // The tray becomes the coin's stack, and its total is that one good coin's 10.
        assertSame(good, c.getStack());
        assertEquals(10, good.totalValue());
    }

    @Test
    void theCoinsStackedOnTheDraggedOneGoAlongToThePan() throws Exception {
        CoinProblemApplet a = AppletRig.open(24);
        Coin first = coin(a, false, 0);
        move(a, first, GOOD);
        move(a, coin(a, false, 1), GOOD);
        // Pressed low on the bottom coin, below the one stacked over it.
        Point p = AppletRig.inApplet(scene(a), new matti.geom.Point(first.getPosition().x, first.getPosition().y - 5));
        Point q = AppletRig.inApplet(scene(a), new matti.geom.Point(LEFT_PAN[0], LEFT_PAN[1]));
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
        CoinTray left = AppletRig.get(AppletRig.get(scene(a), "coinBin"), "leftTrack");
        // 20 is the two good coins of 10 each, both moved together; the good tray is left empty.
        assertEquals(20, left.totalValue());
        assertEquals(0, AppletRig.<CoinTray>get(scene(a), "goodTray").totalValue());
    }

    @Test
    void theCounterfeitNamedAfterAWeighingIsCorrect() throws Exception {
        CoinProblemApplet a = AppletRig.open(24);
        move(a, coin(a, false, 0), LEFT_PAN);
        move(a, coin(a, false, 1), RIGHT_PAN);
        weigh(a);
        // A weighing has happened, so naming the real counterfeit counts as a result rather than a
        // guess.
        move(a, coin(a, true, 0), BAD);
        assertTrue(flag(a, "showingResult"));
    }

    @Test
    void twelveCoinsAskWhetherTheCounterfeitIsHeavyOrLight() throws Exception {
        CoinProblemApplet a = AppletRig.open(24);
        click(a, "coins12Button");
        assertEquals(12, coins(a).length);
        matti.gui.TextLabel statement = AppletRig.get(AppletRig.get(a, "statementPanel"), "statementLabel");
        assertEquals("Here are 12 coins. One is counterfeit.", statement.getText());
        // The long rule and goal lines show whole: nothing is cut off at either end of their labels.
        for (String line : new String[] {"rulesLabel", "goalLabel"}) {
            assertEquals(0, AppletRig.endInk(a, AppletRig.get(AppletRig.get(a, "statementPanel"), line), 0), line);
        }
        move(a, coin(a, false, 0), LEFT_PAN);
        move(a, coin(a, false, 1), RIGHT_PAN);
        weigh(a);
        Coin fake = coin(a, true, 0);
        move(a, fake, BAD);
        AnswerChoice choice = AppletRig.get(scene(a), "choice");
        // The upper half is "Light" (selection 1), the lower "Heavy" (2).
        Point p = AppletRig.inApplet(scene(a), new matti.geom.Point(50, fake.getValue() < 10 ? 40 : 15));
        AppletRig.click(a, p.x, p.y);
        // Selection 1 is expected for a light counterfeit (value below 10) and 2 for a heavy one.
        assertEquals(fake.getValue() < 10 ? 1 : 2, choice.getSelection());
        assertTrue(flag(a, "choiceCorrect"));
    }

    @Test
    void aNewCoinSetDealsFreshCoinsAndClearsTheCount() throws Exception {
        CoinProblemApplet a = AppletRig.open(24);
        move(a, coin(a, false, 0), LEFT_PAN);
        weigh(a);
        Coin[] before = coins(a);
        click(a, "newCoinSetButton");
        // A new coin array is dealt, at the default size of 8, and the weighing count starts again
        // at 0.
        assertNotSame(before, coins(a));
        assertEquals(8, coins(a).length);
        assertEquals("Number of weighings: 0", AppletRig.get(scene(a), "weighingsText"));
    }

    @Test
    void namingACoinBeforeAnyWeighingIsGuessing() throws Exception {
        CoinProblemApplet a = AppletRig.open(24);
        move(a, coin(a, true, 0), BAD);
        // The coin named is the counterfeit, yet with no weighing done the scene flags it as
        // guessing.
        assertTrue(flag(a, "showingGuessing"));
    }

    @Test
    void aGoodCoinNamedAsCounterfeitIsWrong() throws Exception {
        CoinProblemApplet a = AppletRig.open(24);
        move(a, coin(a, false, 0), LEFT_PAN);
        weigh(a);
        move(a, coin(a, false, 1), BAD);
        // After a weighing, a good coin named as the counterfeit sets the wrong flag.
        assertTrue(flag(a, "showingWrong"));
    }
}
