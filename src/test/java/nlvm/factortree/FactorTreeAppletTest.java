package nlvm.factortree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.input.NumberField;

/** Factor Tree (set 40): a factor typed and entered splits the node; the Two radio gives a second tree. */
@Timeout(120)
class FactorTreeAppletTest {

    static void type(FactorTreePanel p, String s) throws Exception {
        NumberField pad = p.getDragPad();
        AppletRig.run(() -> {
            pad.setText(s);
            pad.enter();
        });
    }

    @Test
    void anEnteredFactorSplitsTheNodeIntoItAndItsCofactor() throws Exception {
        FactorTreeApplet a = AppletRig.open(40);
        FactorTreePanel p = AppletRig.get(a, "treeView");
        FactorNode root = AppletRig.get(p, "firstTree");
        int v = root.getValue(), f = 2;
        while (v % f != 0) {
            f++;
        }
        type(p, "" + f);
        assertEquals(f, root.left.getValue());
        assertEquals(v / f, root.right.getValue());
    }

    @Test
    void theTwoRadioGivesTwoTrees() throws Exception {
        FactorTreeApplet a = AppletRig.open(40);
        Canvas2 two = AppletRig.get(a, "twoTreesRadio");
        Point at = AppletRig.inApplet(two, 5, two.getHeight() / 2);
        AppletRig.click(a, at.x, at.y);
        FactorTreePanel p = AppletRig.get(a, "treeView");
        assertEquals(2, (int) AppletRig.get(p, "treeCount"));
        assertNotNull(AppletRig.get(p, "secondTree"));
    }
}
