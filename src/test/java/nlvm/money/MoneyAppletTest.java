package nlvm.money;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Counting Money (set 73): the coins and bills dealt are counted, typed in and checked. */
@Timeout(120)
class MoneyAppletTest {

    /** Types the amount after the field's "$" and presses Check; returns the message shown. */
    static String answer(MoneyApplet a, CashRegisterGame game, int cents) throws Exception {
        AppletRig.type(a, AppletRig.get(game, "amountField"), String.format("%d.%02d", cents / 100, cents % 100));
        click(a, AppletRig.get(game, "checkButton"));
        String said = AppletRig.<matti.text.TextBox>get(game, "messageLabel").getText();
        Object field = AppletRig.get(game, "amountField");
        AppletRig.run(() -> ((matti.text.KeyEvent) field).setText("$"));
        return said;
    }

    @Test
    void theCountedAmountIsCheckedAndNewProblemDealsAgain() throws Exception {
        MoneyApplet a = AppletRig.open(73);
        CashRegisterGame game = AppletRig.get(a, "board");
        int total = AppletRig.<CoinPile>get(game, "tray").getTotalValue();
        assertEquals("That isn't enough.", answer(a, game, total - 1));
        assertEquals("That is too much.", answer(a, game, total + 1));
        assertEquals("That's correct!", answer(a, game, total));
        click(a, AppletRig.get(a, "newButton"));
        assertEquals(AppletRig.<CoinPile>get(game, "tray").getTotalValue(), (int) AppletRig.get(game, "correctAmount"));
    }

    /** The change table's piles are filled with 20 pennies, 10 nickels, 10 dimes, 5 quarters and 10, 8, 5, 4 and 2 bills. */
    @Test
    void theChangeTableTakesEveryCoinAndBillItIsFilledWith() throws Exception {
        MoneyApplet a = AppletRig.open(73);
        CoinTable table = new CoinTable(AppletRig.get(a, "board"), new matti.d.Rectangle(0, 500, 0, 200));
        AppletRig.run(table::fillCoins);
        assertEquals(20 + 50 + 100 + 125 + 1000 + 4000 + 5000 + 8000 + 10000, table.totalCoinValue());
    }
}
