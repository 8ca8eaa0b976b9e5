/*
 * Drives Function Machine (set 54): numbered boxes are dragged into the machine's intake on its
 * panel, the animation is stepped with settle, and input, output and filled state are read per
 * row. Outputs can also be predicted by typing into a row's slot, and the answer is compared with
 * the applet's evaluate for that input. The tests check the fed box's output and where it ends up,
 * where boxes dropped outside the machine go, acceptance of predicted outputs, and New Function
 * clearing the rows.
 */
package nlvm.functionmachine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.text.KeyEvent;

/** Function Machine (set 54): boxes fed to the machine, outputs predicted, new function. */
@Timeout(120)
class FunctionMachineAppletTest {

    /**
     * The characters and the final enter run in one AppletRig.run block. The slot gets the whole
     * answer before it is submitted.
     */
    static void answer(FunctionMachineApplet a, int row, String s) throws Exception {
        KeyEvent f = a.functionSlots[row];
        AppletRig.run(() -> {
            for (char c : s.toCharArray()) {
                f.typeChar(c);
            }
            f.enter();
        });
    }

    @Test
    void aBoxDroppedInTheMachineComesOutAsTheRulesValue() throws Exception {
        FunctionMachineApplet a = AppletRig.open(54);
        // The instructions wrap onto the lines their label is sized for, down to its last third.
        Canvas2 instructions = AppletRig.get(a.machinePanel, "instructions");
        // Ink is looked for in a band of the instructions 20 pixels tall starting 55 pixels down,
        // where their last line should fall.
        assertTrue(AppletRig.ink(a, instructions, 0, 55, instructions.getWidth(), 20) > 0, "the instructions' last line");
        FunctionBox box = (FunctionBox) AppletRig.<matti.f.ObjectList>get(a.machinePanel, "boxes").get(0);
        Point from = AppletRig.inApplet(a.machinePanel, box.getBoundingBox().getCenter());
        // Panel point (12, 57) lies inside the intake, whose bounds the last test states as x
        // 3..20 and y 47..68.
        Point to = AppletRig.inApplet(a.machinePanel, new matti.geom.Point(12, 57));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // The machine animates, so settle is called up to 100 times until row 0 is filled.
        for (int i = 0; i < 100 && !a.filled[0]; i++) {
            AppletRig.settle();
        }
        assertEquals("1", a.inputLabels[0].getText());
        // The output shown for input 1 must match the applet's own evaluation of "1".
        assertEquals(a.evaluate("1"), a.outputLabels[0].getText());
        // The last box, dropped outside the machine once box 1 is used, goes back to the tray (it threw).
        matti.f.ObjectList boxes = AppletRig.get(a.machinePanel, "boxes");
        // Settling continues until the box list has shrunk to at most three; the last box is then
        // taken.
        for (int i = 0; i < 100 && boxes.size() > 3; i++) {
            AppletRig.settle();
        }
        FunctionBox last = (FunctionBox) boxes.lastElement();
        from = AppletRig.inApplet(a.machinePanel, last.getBoundingBox().getCenter());
        // Panel point (80, 90) lies outside the intake, so the dropped box must go back to the
        // tray at the left, with its centre x under 20.
        to = AppletRig.inApplet(a.machinePanel, new matti.geom.Point(80, 90));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertTrue(last.getBoundingBox().getCenter().x < 20);
    }

    @Test
    void aBoxDroppedOutsideTheMachineAfterBoxOneRanGoesBackToItsOwnSlot() throws Exception {
        FunctionMachineApplet a = AppletRig.open(54);
        matti.f.ObjectList boxes = AppletRig.get(a.machinePanel, "boxes");
        FunctionBox one = (FunctionBox) boxes.get(0), two = (FunctionBox) boxes.get(1);
        // Box two's centre is recorded before any drag, as the slot it must return to.
        matti.geom.Point home = two.getBoundingBox().getCenter();
        Point from = AppletRig.inApplet(a.machinePanel, one.getBoundingBox().getCenter());
        Point to = AppletRig.inApplet(a.machinePanel, new matti.geom.Point(12, 57));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        for (int i = 0; i < 200 && !a.filled[0]; i++) {
            AppletRig.settle();
        }
        from = AppletRig.inApplet(a.machinePanel, home);
        to = AppletRig.inApplet(a.machinePanel, new matti.geom.Point(80, 90));
        // The drag starts at box two's recorded home and ends outside the machine.
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // Only the height is compared, within 1e-9, so box two is back in its own slot row.
        assertEquals(home.y, two.getBoundingBox().getCenter().y, 1e-9);
    }

    @Test
    void aPredictedOutputIsAcceptedOnlyWhenItFollowsTheRule() throws Exception {
        FunctionMachineApplet a = AppletRig.open(54);
        // A digit 9 is appended to the right value, for example "12" becomes "129". The row stays
        // unfilled and the wrong-answer message is displayed.
        answer(a, 4, a.evaluate("5") + "9");
        assertFalse(a.filled[4]);
        assertTrue(AppletRig.<Canvas2>get(a.machinePanel, "wrongMessage").isDisplayed());
        // The slot is cleared first because answer types after whatever text is already there.
        AppletRig.run(() -> a.functionSlots[4].setText(""));
        answer(a, 4, a.evaluate("5"));
        assertTrue(a.filled[4]);
        assertEquals(a.evaluate("5"), a.outputLabels[4].getText());
        Canvas2 b = AppletRig.get(a, "newFunctionButton");
        Point p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        // New Function unfills row 4 and empties its output label.
        AppletRig.click(a, p.x, p.y);
        assertFalse(a.filled[4]);
        assertEquals("", a.outputLabels[4].getText());
    }

    @Test
    void theOutputBoxComesOutOfTheMachineOnTheBoard() throws Exception {
        FunctionMachineApplet a = AppletRig.open(54);
        FunctionMachinePanel panel = a.machinePanel;
        FunctionBox box = (FunctionBox) AppletRig.<matti.f.ObjectList>get(panel, "boxes").get(2);
        // Dropped at the lower right of the machine's intake (left 3, right 20, bottom 47, top 68).
        Point from = AppletRig.inApplet(panel, box.getBoundingBox().getCenter());
        // Panel point (17, 49) is near the intake's lower right, just inside both stated bounds.
        Point to = AppletRig.inApplet(panel, new matti.geom.Point(17, 49));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // Settling runs up to 200 times, until the box is visible again and stepIndex has reached
        // 8.
        for (int i = 0; i < 200 && !(box.isVisible() && (int) AppletRig.get(panel, "stepIndex") >= 8); i++) {
            AppletRig.settle();
        }
        // Steps 7 to 12 show the box with the output on it at the machine's outlet, inside the board.
        matti.geom.Rectangle out = box.getBoundingBox();
        assertEquals(a.evaluate("3"), box.getText());
        // The output box must lie within x 75..100 and y 25..55 in panel coordinates; its centre
        // is shown if the assertion fails.
        assertTrue(out.getMinX() > 75 && out.getMaxX() < 100 && out.getMinY() > 25 && out.getMaxY() < 55, out.getCenter().x + ", " + out.getCenter().y);
    }
}
