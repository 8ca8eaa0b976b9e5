package nlvm.colorchips.signedsubtraction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Color Chips - Subtraction (set 27): only the first term goes in the circle before pairs are added. */
@Timeout(120)
class SignedSubtractionAppletTest {

    @Test
    void continueWithAnEmptyCircleAsksForTheFirstTerm() throws Exception {
        SignedSubtractionApplet a = AppletRig.open(27);
        Canvas2 newProblem = AppletRig.get(a, "newProblemButton");
        Point p = AppletRig.inApplet(newProblem, 10, 10);
        AppletRig.click(a, p.x, p.y);
        Object view = AppletRig.get(a, "problemView");
        int t1 = AppletRig.get(view, "firstTerm");
        assertTrue(AppletRig.<matti.text.TextBox>get(view, "problemText").getText().contains(", " + t1 + "."));
        Canvas2 action = AppletRig.get(view, "actionButton");
        p = AppletRig.inApplet(action, 10, 10);
        AppletRig.click(a, p.x, p.y);
        assertEquals("Make sure the chips in the circle represent the first term: " + t1 + ".",
                AppletRig.<matti.text.TextBox>get(view, "feedbackText").getText());
    }
}
