package nlvm.money;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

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
        pay(a, game, 90);
        assertEquals("That isn't enough.", check(a, game));
        pay(a, game, 10);
        assertEquals("That's correct!", check(a, game));
    }

    /** Drags coins of the tray that make the amount into the box, found from the largest down. */
    static void pay(MoneyComboApplet a, CashRegisterGame game, int asked) throws Exception {
        CoinPile tray = AppletRig.get(game, "tray"), drawer = AppletRig.get(game, "drawer");
        Object[] coins = AppletRig.<java.util.Vector<?>>get(tray, "coins").toArray();
        java.util.Arrays.sort(coins, (x, y) -> ((Coin) y).getValue() - ((Coin) x).getValue());
        int left = asked;
        for (Object o : coins) {
            Coin coin = (Coin) o;
            if (coin.getValue() <= left) {
                left -= coin.getValue();
                Point from = AppletRig.inApplet(game, coin.getBoundingBox().getCenter());
                Point to = AppletRig.inApplet(game, drawer.getBounds().getCenter());
                AppletRig.drag(a, from.x, from.y, to.x, to.y);
            }
        }
        assertEquals(0, left);
    }
}
