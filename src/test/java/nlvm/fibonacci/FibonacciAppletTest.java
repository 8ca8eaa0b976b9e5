/*
 * Checks the Fibonacci sequence panel by typing seeds into its f1 and f2 fields, pressing its
 * buttons and reading the label arrays of indices, terms and ratios by position. Each term is the
 * sum of the two before it, and ratios are shown to eight decimal places. Each test opens its own
 * applet.
 */
package nlvm.fibonacci;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Fibonacci Sequence (set 41): seeds typed, terms paged, ratios shown, reset. */
@Timeout(120)
class FibonacciAppletTest {

    static SequencePanel panel(FibonacciApplet a) throws Exception {
        return AppletRig.get(a, "sequencePanel");
    }

    /**
     * Returns the text of the i-th label in the named label array.
     */
    static String cell(FibonacciApplet a, String row, int i) throws Exception {
        return AppletRig.<matti.gui.TextLabel[]>get(panel(a), row)[i].getText();
    }

    static void press(FibonacciApplet a, String button) throws Exception {
        AppletRig.click(a, AppletRig.get(panel(a), button));
    }

    @Test
    void theFirstTermsShowAtOnceAndTypedSeedsRecomputeThem() throws Exception {
        FibonacciApplet a = AppletRig.open(41);
        assertEquals("5", cell(a, "valueLabels", 4));
        matti.text.KeyEvent f2 = AppletRig.get(panel(a), "f2Field");
        AppletRig.run(() -> {
            f2.setText("");
            f2.typeChar('3');
            f2.enter();
        });
        // 1, 3, 4, 7, 11
        assertEquals("11", cell(a, "valueLabels", 4));
        // ratioLabels[3] is 11 / 7 = 1.5714285714…, shown to eight decimals.
        assertEquals("1.57142857", cell(a, "ratioLabels", 3));
        press(a, "resetButton");
        // Reset restores the f2 seed to 1 and term five to 5.
        assertEquals("1", f2.getText());
        assertEquals("5", cell(a, "valueLabels", 4));
    }

    @Test
    void theArrowsPageOneTermAtATimeAndStopAtTheFirst() throws Exception {
        FibonacciApplet a = AppletRig.open(41);
        // Previous on the first page does nothing, so index 1 still leads.
        press(a, "prevButton");
        assertEquals("1", cell(a, "indexLabels", 0));
        press(a, "nextButton");
        press(a, "nextButton");
        // Two Nexts move the first shown index to 3; the fourth shown term is then term 6, which
        // is 8.
        assertEquals("3", cell(a, "indexLabels", 0));
        assertEquals("8", cell(a, "valueLabels", 3));
    }

    @Test
    void aRatioOfAThousandShowsAsAThousand() throws Exception {
        FibonacciApplet a = AppletRig.open(41);
        matti.text.KeyEvent f1 = AppletRig.get(panel(a), "f1Field");
        AppletRig.run(() -> {
            f1.setText("");
            for (char c : "999".toCharArray()) {
                f1.typeChar(c);
            }
            f1.enter();
        });
        // 999, 1, 1000, 1001: the second ratio is 1000 / 1.
        assertEquals("1000", cell(a, "valueLabels", 2));
        // 1000 / 1 is shown with eight zero decimals, not shortened.
        assertEquals("1000.00000000", cell(a, "ratioLabels", 1));
    }
}
