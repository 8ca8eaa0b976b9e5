/*
 * Fills the two blank inputs of the set-80 applet and presses Check Answer, then reads the message
 * label to see how each answer was judged. type clears a field and feeds it characters one at a
 * time through typeChar inside AppletRig.run. check clicks the button's centre and returns the
 * label text, so each check judges whatever was typed just before it.
 */
package nlvm.numberpatterns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.text.KeyEvent;

/** Number Patterns (set 80): the next two terms typed and checked, a new problem. */
@Timeout(120)
class NumberPatternsAppletTest {

    static void type(PatternPanel p, String field, String s) throws Exception {
        KeyEvent f = AppletRig.get(p, field);
        AppletRig.run(() -> {
            // Clearing first keeps earlier text from staying in front of the newly typed
            // characters.
            f.setText("");
            for (char c : s.toCharArray()) {
                f.typeChar(c);
            }
        });
    }

    static String check(NumberPatternsApplet a) throws Exception {
        Canvas2 b = AppletRig.get(a, "checkButton");
        Point p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        // messageLabel is read after the click, so the returned text is the verdict on the current
        // inputs.
        return AppletRig.<matti.text.TextBox>get(a.getPatternPanel(), "messageLabel").getText();
    }

    @Test
    void theTermsAfterTheFifthAreCheckedAgainstTheSequence() throws Exception {
        NumberPatternsApplet a = AppletRig.open(80);
        PatternPanel p = a.getPatternPanel();
        // sequenceValues holds the terms as strings; a non-empty first term shows a sequence was
        // generated before the inputs are compared with it.
        String[] terms = AppletRig.get(p, "sequenceValues");
        assertNotEquals("", terms[0]);
        // Indexes 5 and 6 are the two blanks, the sixth and seventh terms, as the test name says.
        type(p, "firstInput", terms[5]);
        type(p, "secondInput", "99999");
        assertEquals("The first number you entered is correct, but your second number is incorrect.", check(a));
        type(p, "secondInput", terms[6]);
        // The correct answer may be met by any of four praise messages, so the test accepts the
        // whole set.
        assertTrue(java.util.Set.of("Correct!", "Excellent!", "Perfect!", "Great Job!").contains(check(a)));
        // New Problem: another sequence, the blanks and the message cleared.
        Canvas2 b = AppletRig.get(a, "newButton");
        Point at = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        // New Problem is pressed at its centre; afterwards both the first blank and the message
        // must be empty again.
        AppletRig.click(a, at.x, at.y);
        assertEquals("", AppletRig.<KeyEvent>get(p, "firstInput").getText());
        assertEquals("", AppletRig.<matti.text.TextBox>get(p, "messageLabel").getText());
    }

    @Test
    void blanksAndNonIntegersAreRefusedBeforeAnyCheck() throws Exception {
        NumberPatternsApplet a = AppletRig.open(80);
        PatternPanel p = a.getPatternPanel();
        type(p, "firstInput", "4");
        // With only one blank filled, the both-blanks message comes before any integer check.
        assertEquals("Fill in BOTH of the blanks before pressing the 'Check Answer' button.", check(a));
        type(p, "secondInput", "x");
        // The letter x fails the integer test, so the message starts with the integer warning.
        assertTrue(check(a).startsWith("The sequence values you enter should be integers."));
    }
}
