package nlvm.money;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import nlvm.money.moneycombo.MoneyComboApplet;

/** Money Problems (set 74): the amount asked for is paid by dragging coins into the box. */
@Timeout(120)
class MoneyComboAppletTest {

    static String check(MoneyComboApplet a, CashRegisterGame game) throws Exception {
        click(a, AppletRig.get(game, "checkButton"));
        return AppletRig.<matti.text.TextBox>get(game, "messageLabel").getText();
    }

    @Test
    void payingTheExactAmountIsCheckedAgainstTheCoinsInTheBox() throws Exception {
        MoneyComboApplet a = AppletRig.open(74);
        click(a, AppletRig.get(a, "payExactOption"));
        CashRegisterGame game = AppletRig.get(a, "payExactPanel");
        int asked = AppletRig.get(game, "expectedAmount");
        assertEquals("That isn't enough.", check(a, game));
        pay(a, game, asked);
        assertEquals("That's correct!", check(a, game));
    }

    @Test
    void makingADollarIsCheckedAgainstOneHundredCents() throws Exception {
        MoneyComboApplet a = AppletRig.open(74);
        click(a, AppletRig.get(a, "makeDollarOption"));
        CashRegisterGame game = AppletRig.get(a, "makeDollarPanel");
        // Half a dollar twice: every pattern of coins dealt makes it (some make no 90 and 10 after it).
        pay(a, game, 50);
        assertEquals("That isn't enough.", check(a, game));
        pay(a, game, 50);
        assertEquals("That's correct!", check(a, game));
    }

    /**
     * Drags coins of the tray that make the amount into the box: the first set of them, counted as
     * bits, that makes it (taking the largest first may miss it, e.g. 30 from 25, 10, 10 and 10).
     */
    static void pay(MoneyComboApplet a, CashRegisterGame game, int asked) throws Exception {
        CoinPile tray = AppletRig.get(game, "tray"), drawer = AppletRig.get(game, "drawer");
        Object[] coins = AppletRig.<java.util.Vector<?>>get(tray, "coins").toArray();
        int set = 0;
        for (int sum = -1; sum != asked && ++set < 1 << coins.length;) {
            sum = 0;
            for (int i = 0; i < coins.length; i++) {
                sum += (set >> i & 1) * ((Coin) coins[i]).getValue();
            }
        }
        assertTrue(set < 1 << coins.length, "no coins make " + asked);
        for (int i = 0; i < coins.length; i++) {
            if ((set >> i & 1) == 1) {
                Point from = AppletRig.inApplet(game, ((Coin) coins[i]).getBoundingBox().getCenter());
                Point to = AppletRig.inApplet(game, drawer.getBounds().getCenter());
                AppletRig.drag(a, from.x, from.y, to.x, to.y);
            }
        }
    }
}
