/*
 * Opens the Attribute Blocks applet of activity set 11 and drags blocks from the outside set to
 * the centre of the panel's target region. It then presses Check and reads the feedback field.
 * belongs decides, from the applet's problem fields, which blocks fit, so one test can place every
 * fitting block and another can place a single block that does not fit.
 */
package nlvm.attributeblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Attribute Blocks (set 11): blocks dragged into the oval, Check, New Problem. */
@Timeout(120)
class AttributeBlocksAppletTest {

    /** Whether the block shares the problem's attribute (the applet's shape, color and size name block size, shape and colour). */
    static boolean belongs(AttributeBlocksApplet a, AttributeBlock b) {
        return b.matchesSize(a.shape) && b.matchesShape(a.color) && b.matchesColor(a.size);
    }

    static void dragInside(AttributeBlocksApplet a, BlockSortPanel p, AttributeBlock b) throws Exception {
        // Starts at the block's own position and ends at the region's centre, both mapped from
        // panel to applet pixels.
        Point from = AppletRig.inApplet(p, b.getPosition());
        Point to = AppletRig.inApplet(p, AppletRig.<TargetRegion>get(p, "region").center);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
    }

    static String check(AttributeBlocksApplet a, BlockSortPanel p) throws Exception {
        Canvas2 button = AppletRig.get(p, "checkButton");
        // Presses 10 pixels in from the Check button's top-left corner.
        Point at = AppletRig.inApplet(button, 10, 10);
        AppletRig.click(a, at.x, at.y);
        return AppletRig.get(AppletRig.get(p, "feedbackField"), "text");
    }

    @Test
    void everyBlockSharingTheAttributeInsideIsCorrect() throws Exception {
        AttributeBlocksApplet a = AppletRig.open(11);
        BlockSortPanel p = a.sortPanel;
        AttributeBlockSet outside = p.getOutsideBlocks();
        // Counts down, so if a dragged block leaves the outside set, the indices still to be
        // visited stay unchanged.
        for (int i = outside.count() - 1; i >= 0; i--) {
            if (belongs(a, outside.blockAt(i))) {
                dragInside(a, p, outside.blockAt(i));
            }
        }
        assertTrue(check(a, p).startsWith("Correct! All blocks inside are "));
    }

    @Test
    void aBlockThatDoesNotBelongIsPutOutAgain() throws Exception {
        AttributeBlocksApplet a = AppletRig.open(11);
        BlockSortPanel p = a.sortPanel;
        AttributeBlock stray = null;
        // Scans forward until a block that does not belong turns up. The problem must leave at
        // least one such block outside.
        for (int i = 0; stray == null; i++) {
            stray = belongs(a, p.getOutsideBlocks().blockAt(i)) ? null : p.getOutsideBlocks().blockAt(i);
        }
        dragInside(a, p, stray);
        // The drag does place the block inside, so its removal is Check's doing.
        assertTrue(p.getInsideBlocks().blocks.contains(stray));
        assertEquals("Try again.", check(a, p));
        // Along with "Try again.", Check puts the non-matching block back out.
        assertFalse(p.getInsideBlocks().blocks.contains(stray));
    }
}
