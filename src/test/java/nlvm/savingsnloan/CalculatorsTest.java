package nlvm.savingsnloan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import nlvm.savingsnloan.loan.LoanApplet;
import nlvm.savingsnloan.savings.SavingsApplet;

/** The loan (set 105) and savings (set 106) calculators: Calculate computes from the fields and the options. */
@Timeout(120)
class CalculatorsTest {

    static void click(java.applet.Applet a, Object widget) throws Exception {
        Canvas2 w = (Canvas2) widget;
        Point p = AppletRig.inApplet(w, 8, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    static String text(Object o, String field) throws Exception {
        return AppletRig.<matti.gui.Label>get(o, field).getText();
    }

    @Test
    void theLoanPaymentAndThenTheTimeToPayItOff() throws Exception {
        LoanApplet a = AppletRig.open(105);
        click(a, AppletRig.get(a, "calculateButton"));
        assertEquals("$111.02", text(a, "resultValue"));
        assertEquals("$13,322.46", text(a, "totalPaidValue"));
        click(a, AppletRig.get(a, "paymentOption"));
        matti.text.KeyEvent payment = AppletRig.get(a, "paymentField");
        AppletRig.run(() -> payment.setText("$200.00"));
        click(a, AppletRig.get(a, "calculateButton"));
        assertEquals("4 years, 9 months", text(a, "yearsToPayValue"));
        assertEquals("$11,536.14", text(a, "totalPaidValue"));   // 57 payments of $200 and a last one of $136.14
        AppletRig.run(() -> payment.setText("$40.00"));
        click(a, AppletRig.get(a, "calculateButton"));
        assertTrue(AppletRig.<Canvas2>get(a, "interestWarningLabel").isVisible());
    }

    @Test
    void savingsGrowFromOneDepositAndRegularDepositsAskHowOften() throws Exception {
        SavingsApplet a = AppletRig.open(106);
        click(a, AppletRig.get(a, "calculateButton"));
        assertEquals("$134.98", text(a, "finalBalanceValue"));
        assertEquals("$34.98", text(a, "totalInterestValue"));
        Canvas2 frequency = AppletRig.get(a, "depositFrequencyDropDown");
        assertFalse(frequency.isVisible());
        click(a, AppletRig.get(a, "regularDepositsOption"));
        assertTrue(frequency.isVisible());
        assertFalse(AppletRig.<Canvas2>get(a, "finalBalanceValue").isVisible());
        click(a, AppletRig.get(a, "calculateButton"));
        assertEquals("$13,993.69", text(a, "finalBalanceValue"));
    }

    /** Loan: Tab in the amount of the loan hands the keys on to the interest. */
    @Test
    void tabMovesFromTheAmountToTheInterest() throws Exception {
        LoanApplet a = AppletRig.open(105);
        AppletRig.type(a, AppletRig.get(a, "loanAmountField"), "\t");
        assertTrue(AppletRig.<matti.text.KeyEvent>get(a, "interestField").hasFocus());
    }
}
