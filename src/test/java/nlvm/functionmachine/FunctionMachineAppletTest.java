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
        assertTrue(AppletRig.ink(a, instructions, 0, 55, instructions.getWidth(), 20) > 0, "the instructions' last line");
        FunctionBox box = (FunctionBox) AppletRig.<matti.f.ObjectList>get(a.machinePanel, "boxes").get(0);
        Point from = AppletRig.inApplet(a.machinePanel, box.getBoundingBox().getCenter());
        Point to = AppletRig.inApplet(a.machinePanel, new matti.geom.Point(25, 50));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        for (int i = 0; i < 100 && !a.filled[0]; i++) {
            AppletRig.settle();
        }
        assertEquals("1", a.inputLabels[0].getText());
        assertEquals(a.evaluate("1"), a.outputLabels[0].getText());
        // The last box, dropped outside the machine once box 1 is used, goes back to the tray (it threw).
        matti.f.ObjectList boxes = AppletRig.get(a.machinePanel, "boxes");
        for (int i = 0; i < 100 && boxes.size() > 3; i++) {
            AppletRig.settle();
        }
        FunctionBox last = (FunctionBox) boxes.lastElement();
        from = AppletRig.inApplet(a.machinePanel, last.getBoundingBox().getCenter());
        to = AppletRig.inApplet(a.machinePanel, new matti.geom.Point(80, 90));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertTrue(last.getBoundingBox().getCenter().x < 20);
    }

    @Test
    void aPredictedOutputIsAcceptedOnlyWhenItFollowsTheRule() throws Exception {
        FunctionMachineApplet a = AppletRig.open(54);
        answer(a, 4, a.evaluate("5") + "9");
        assertFalse(a.filled[4]);
        assertTrue(AppletRig.<Canvas2>get(a.machinePanel, "wrongMessage").isDisplayed());
        AppletRig.run(() -> a.functionSlots[4].setText(""));
        answer(a, 4, a.evaluate("5"));
        assertTrue(a.filled[4]);
        assertEquals(a.evaluate("5"), a.outputLabels[4].getText());
        Canvas2 b = AppletRig.get(a, "newFunctionButton");
        Point p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        assertFalse(a.filled[4]);
        assertEquals("", a.outputLabels[4].getText());
    }
}
