/*
 * Drives the chip abacus applet of set 19 by clicking its place buttons, remove buttons, chips and
 * base choice, found by field name through AppletRig. After each action it reads the chip count of
 * the three columns as "hundreds tens ones", once trade animations have ended. The tests check
 * adding chips, trading one chip for ten to the right and ten for one to the left, trades that
 * overlap, a reset during a trade, removing a clicked chip, and the trade size under base 5.
 */
package nlvm.chipabacus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Chip abacus (set 19): chips added per place, traded between places, base choice and reset. */
@Timeout(120)
class ChipAbacusAppletTest {

    /**
     * Clicks the centre of the named Canvas2, or 5 px above its bottom edge when lowerHalf is set;
     * only the base choice uses the lower point.
     */
    static void click(ChipAbacusApplet a, String field, boolean lowerHalf) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        Point p = AppletRig.inApplet(w, w.getWidth() / 2, lowerHalf ? w.getHeight() - 5 : w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    /** The chips in the hundreds, tens and ones columns, once the trade animations are over. */
    static String counts(ChipAbacusApplet a) throws Exception {
        // Trades move chips by animation, so the 1.5 s sleep and settle come before the counts are
        // read.
        Thread.sleep(1500);
        AppletRig.settle();
        return AppletRig.<ChipColumn>get(a, "firstColumn").count + " " + AppletRig.<ChipColumn>get(a, "secondColumn").count
                + " " + AppletRig.<ChipColumn>get(a, "thirdColumn").count;
    }

    @Test
    void placeButtonsAddChipsAndResetEmptiesTheColumns() throws Exception {
        ChipAbacusApplet a = AppletRig.open(19);
        click(a, "firstCounter", false);
        click(a, "firstCounter", false);
        click(a, "secondCounter", false);
        click(a, "thirdCounter", false);
        assertEquals("2 1 1", counts(a));
        click(a, "resetButton", false);
        assertEquals("0 0 0", counts(a));
    }

    @Test
    void oneChipTradesForTenToTheRightAndTenForOneToTheLeft() throws Exception {
        ChipAbacusApplet a = AppletRig.open(19);
        click(a, "firstCounter", false);
        click(a, "removeFirstButton", false);
        // In base 10 the single hundreds chip turns into ten tens.
        assertEquals("0 10 0", counts(a));
        click(a, "removeSecondButton", false);
        // One ten becomes ten ones, leaving 9 tens.
        assertEquals("0 9 10", counts(a));
        click(a, "removeThirdManyButton", false);
        // The "many" button sends ten ones left as one ten: 9 + 1 = 10 tens.
        assertEquals("0 10 0", counts(a));
        click(a, "removeSecondManyButton", false);
        // Ten tens leave as one hundred.
        assertEquals("1 0 0", counts(a));
    }

    @Test
    void clickingAChipRemovesIt() throws Exception {
        ChipAbacusApplet a = AppletRig.open(19);
        click(a, "thirdCounter", false);
        click(a, "thirdCounter", false);
        ChipColumn c = AppletRig.get(a, "thirdColumn");
        // Counting first waits for the chips to settle, so the bead position read next is final.
        counts(a);
        // beads[1] is the second of the two ones chips; clicking it leaves one.
        Point p = AppletRig.inApplet(c, c.beads[1].getTransform());
        AppletRig.click(a, p.x, p.y);
        assertEquals("0 0 1", counts(a));
    }

    @Test
    void aTradeStartedWhileAnotherTravelsBringsBothOver() throws Exception {
        ChipAbacusApplet a = AppletRig.open(19);
        click(a, "firstCounter", false);
        click(a, "removeFirstButton", false);
        // A new chip re-enables the button while the first trade is still on its way.
        click(a, "firstCounter", false);
        click(a, "removeFirstButton", false);
        // Both trades land, 10 + 10 = 20 tens.
        assertEquals("0 20 0", counts(a));
        click(a, "removeSecondButton", false);
        click(a, "secondCounter", false);
        click(a, "removeSecondButton", false);
        // 20 − 1 + 1 − 1 = 19 tens, and two trades of ten give 20 ones.
        assertEquals("0 19 20", counts(a));
    }

    @Test
    void resetDuringATradeLeavesTheColumnsEmpty() throws Exception {
        ChipAbacusApplet a = AppletRig.open(19);
        click(a, "firstCounter", false);
        click(a, "removeFirstButton", false);
        // Reset is pressed while the traded chips are still travelling, and none may arrive
        // afterwards.
        click(a, "resetButton", false);
        assertEquals("0 0 0", counts(a));
    }

    @Test
    void theRemoveButtonTakesAChipLeftAfterAClickedOne() throws Exception {
        ChipAbacusApplet a = AppletRig.open(19);
        click(a, "secondCounter", false);
        click(a, "secondCounter", false);
        ChipColumn c = AppletRig.get(a, "secondColumn");
        counts(a);
        // Clicking beads[0] removes one of the two tens chips; the remove button then trades the
        // one left for ten ones.
        Point p = AppletRig.inApplet(c, c.beads[0].getTransform());
        AppletRig.click(a, p.x, p.y);
        click(a, "removeSecondButton", false);
        assertEquals("0 0 10", counts(a));
        // no chip is left on the board of the emptied column
        assertEquals(0, c.getShapeCount());
    }

    @Test
    void theBaseSliderChangesTheTradeSize() throws Exception {
        ChipAbacusApplet a = AppletRig.open(19);
        click(a, "firstCounter", false);
        // The lower point of the base choice selects base 5, which also empties the columns, so
        // the first chip is gone.
        click(a, "baseChoice", true);
        assertEquals("Base 5", AppletRig.get(AppletRig.get(a, "baseLabel"), "text"));
        assertEquals("0 0 0", counts(a));
        click(a, "firstCounter", false);
        click(a, "removeFirstButton", false);
        // In base 5 one hundreds chip trades for five tens.
        assertEquals("0 5 0", counts(a));
    }
}
