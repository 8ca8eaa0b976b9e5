/*
 * Exercises the loan (set 105) and savings (set 106) calculators by pressing their options and
 * buttons and reading the result labels as formatted text. Field text is set through AppletRig.run
 * before Calculate is pressed, and each answer is read after that press. Every test opens its
 * calculator afresh, so the first assertions rely on the starting values.
 */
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

    /**
     * Presses 8 pixels in from the widget's left edge at mid height, a point inside buttons and
     * option boxes alike.
     */
    static void click(java.applet.Applet a, Object widget) throws Exception {
        Canvas2 w = (Canvas2) widget;
        Point p = AppletRig.inApplet(w, 8, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    /**
     * Result widgets are Labels, so answers are compared as their shown text, currency formatting
     * included.
     */
    static String text(Object o, String field) throws Exception {
        return AppletRig.<matti.gui.Label>get(o, field).getText();
    }

    @Test
    void theLoanPaymentAndThenTheTimeToPayItOff() throws Exception {
        LoanApplet a = AppletRig.open(105);
        click(a, AppletRig.get(a, "calculateButton"));
        // With the defaults the monthly payment is $111.02. The zero-interest test's $83.33 a
        // month and $10,000 total imply a $10,000 loan over 120 months.
        assertEquals("$111.02", text(a, "resultValue"));
        assertEquals("$13,322.46", text(a, "totalPaidValue"));
        // Switching to the payment option makes the payment an input and the time to pay off the
        // answer.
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
        // The default single deposit grows to $134.98, of which $34.98 is interest, so it starts
        // at $100.
        assertEquals("$134.98", text(a, "finalBalanceValue"));
        assertEquals("$34.98", text(a, "totalInterestValue"));
        Canvas2 frequency = AppletRig.get(a, "depositFrequencyDropDown");
        assertFalse(frequency.isVisible());
        // Choosing regular deposits shows the frequency drop-down and hides the old final balance
        // until Calculate runs again.
        click(a, AppletRig.get(a, "regularDepositsOption"));
        assertTrue(frequency.isVisible());
        assertFalse(AppletRig.<Canvas2>get(a, "finalBalanceValue").isVisible());
        click(a, AppletRig.get(a, "calculateButton"));
        assertEquals("$13,993.69", text(a, "finalBalanceValue"));
    }

    /** Loan, set the payment: the answer line gives the years, a part year counted as a whole one. */
    @Test
    void theTimeToPayOffShowsOnTheAnswerLine() throws Exception {
        LoanApplet a = AppletRig.open(105);
        click(a, AppletRig.get(a, "paymentOption"));
        matti.text.KeyEvent payment = AppletRig.get(a, "paymentField");
        AppletRig.run(() -> payment.setText("$200.00"));
        click(a, AppletRig.get(a, "calculateButton"));
        // The answer line reads 5 years here, while the breakdown in the first test read 4 years,
        // 9 months for the same $200. The 57 months are rounded up to whole years.
        assertTrue(AppletRig.<Canvas2>get(a, "resultValue").isVisible());
        assertEquals("5 years", text(a, "resultValue"));
    }

    /** At no interest a loan is paid off in equal parts. */
    @Test
    void atNoInterestALoanIsPaidInEqualParts() throws Exception {
        LoanApplet a = AppletRig.open(105);
        matti.text.KeyEvent interest = AppletRig.get(a, "interestField");
        AppletRig.run(() -> interest.setText("0"));
        click(a, AppletRig.get(a, "calculateButton"));
        assertEquals("$83.33", text(a, "resultValue"));
        click(a, AppletRig.get(a, "paymentOption"));
        matti.text.KeyEvent payment = AppletRig.get(a, "paymentField");
        AppletRig.run(() -> payment.setText("$200.00"));
        click(a, AppletRig.get(a, "calculateButton"));
        // At 0% interest, $200 a month clears $10,000 in exactly 50 payments, which is 4 years and
        // 2 months. The total paid equals the loan itself.
        assertEquals("4 years, 2 months", text(a, "yearsToPayValue"));
        assertEquals("$10,000.00", text(a, "totalPaidValue"));
    }

    /** Savings at no interest: regular deposits just add up. */
    @Test
    void atNoInterestRegularDepositsJustAddUp() throws Exception {
        SavingsApplet s = AppletRig.open(106);
        click(s, AppletRig.get(s, "regularDepositsOption"));
        matti.text.KeyEvent rate = AppletRig.get(s, "interestField");
        // At 0% interest the regular deposits simply add up, reaching $12,000 from the default
        // deposits.
        AppletRig.run(() -> rate.setText("0"));
        click(s, AppletRig.get(s, "calculateButton"));
        assertEquals("$12,000.00", text(s, "finalBalanceValue"));
    }

    /** An emptied amount reads as nothing: Calculate still answers. */
    @Test
    void anEmptiedAmountIsCalculatedAsNothing() throws Exception {
        SavingsApplet s = AppletRig.open(106);
        matti.text.KeyEvent amount = AppletRig.get(s, "principalField");
        // An emptied amount field yields $0.00 in both calculators rather than an error.
        AppletRig.run(() -> amount.setText(""));
        click(s, AppletRig.get(s, "calculateButton"));
        assertEquals("$0.00", text(s, "finalBalanceValue"));
        LoanApplet a = AppletRig.open(105);
        matti.text.KeyEvent loan = AppletRig.get(a, "loanAmountField");
        AppletRig.run(() -> loan.setText(""));
        click(a, AppletRig.get(a, "calculateButton"));
        assertEquals("$0.00", text(a, "resultValue"));
    }

    /** Loan: Tab in the amount of the loan hands the keys on to the interest. */
    @Test
    void tabMovesFromTheAmountToTheInterest() throws Exception {
        LoanApplet a = AppletRig.open(105);
        // A typed Tab in the loan amount field moves the focus to the interest field.
        AppletRig.type(a, AppletRig.get(a, "loanAmountField"), "\t");
        assertTrue(AppletRig.<matti.text.KeyEvent>get(a, "interestField").hasFocus());
    }
}
