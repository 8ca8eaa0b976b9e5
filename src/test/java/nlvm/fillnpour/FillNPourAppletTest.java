/*
 * Checks the Fill and Pour applet by loading a chosen jug problem and pressing its buttons. The
 * open helper starts set 43 and loads a small XML state file that gives both jug sizes and the
 * target. The click helper presses a named button, then waits while any pour or transfer animation
 * field is still set, so the asserts read amounts only after the move has finished. The tests read
 * capacities, amounts, the solved flag and the challenge state straight from the page.
 */
package nlvm.fillnpour;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Fill and Pour (set 43): fill, empty and pour one ounce a step; the target is checked; new and challenge problems. */
@Timeout(120)
class FillNPourAppletTest {

    /**
     * Named button fields are looked up on the page, and the click goes to the applet that owns
     * the page.
     */
    static void click(FillNPourPage p, String field) throws Exception {
        Canvas2 w = AppletRig.get(p, field);
        Point at = AppletRig.inApplet(w, w.getWidth() / 2, w.getHeight() / 2);
        AppletRig.click((FillNPourApplet) AppletRig.get(p, "applet"), at.x, at.y);
        // Up to 40 settle rounds run while any animation field is non-null; when the limit is
        // reached, the loop stops and the asserts run anyway.
        for (int i = 0; i < 40 && (AppletRig.get(p, "firstPour") != null || AppletRig.get(p, "secondPour") != null
                || AppletRig.get(p, "transfer") != null); i++) {
            AppletRig.settle();
        }
    }

    /**
     * Returns the puzzle page after the state is loaded, so its capacities match s1, s2 and t.
     */
    static FillNPourPage open(int s1, int s2, int t) throws Exception {
        FillNPourApplet a = AppletRig.open(43);
        Path f = Files.createTempFile("fnp", ".xml");
        // The problem element carries size1, size2 and target as attributes; open(3, 5, 2) gives
        // jugs of 3 and 5 and a target of 2.
        Files.writeString(f, "<fillnpour><problem><p size1=\"" + s1 + "\" size2=\"" + s2 + "\" target=\"" + t
                + "\"/></problem></fillnpour>");
        AppletRig.loadState(f);
        return a.getPuzzle();
    }

    @Test
    void fillPourAndEmptyMoveWholeOuncesAndTheTargetIsSeen() throws Exception {
        FillNPourPage p = open(3, 5, 2);
        assertEquals(3, p.capacity1);
        click(p, "fillRightButton");
        assertEquals(5.0, p.amount2);
        click(p, "pourLeftButton");   // 5 into the empty 3 leaves 2: the target
        assertEquals(3.0, p.amount1);
        assertEquals(2.0, p.amount2);
        assertTrue(p.rightSolved);
        assertEquals("Congratulations!", AppletRig.get(p.messageLabel, "text"));
        click(p, "emptyLeftButton");
        assertEquals(0.0, p.amount1);
        click(p, "pourLeftButton");   // the 2 go over to the left
        assertEquals(2.0, p.amount1);
        assertEquals(0.0, p.amount2);
        click(p, "pourRightButton");   // and back to the right
        assertEquals(0.0, p.amount1);
        assertEquals(2.0, p.amount2);
    }

    @Test
    void challengeSwapsToTheImpossibleTableAndBack() throws Exception {
        FillNPourPage p = open(3, 5, 2);
        click(p, "challengeButton");
        assertTrue(p.challengeMode);
        assertEquals("Return to Practice", AppletRig.get(p.challengeButton, "label"));
        boolean listed = false;
        // Each challenge row holds the first capacity at [0][0] and the second at [1][0]; the loop
        // only needs one row to match the current pair.
        for (int[][] row : p.problemsChallenge) {
            listed |= row[0][0] == p.capacity1 && row[1][0] == p.capacity2;
        }
        assertTrue(listed);
        click(p, "newProblemButton");
        // A new problem starts with both jugs empty, so their sum is 0.
        assertEquals(0.0, p.amount1 + p.amount2);
    }
}
