package nlvm.attributeblocks.attributetrain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import nlvm.attributeblocks.AttributeBlock;
import nlvm.attributeblocks.AttributeBlockSet;

/** Attribute Trains (set 12): loose blocks dragged onto the empty slots in the pattern fill the train. */
@Timeout(120)
class AttributeTrainAppletTest {

    @Test
    void blocksThatFitThePatternFillTheTrain() throws Exception {
        AttributeTrainApplet a = AppletRig.open(12);
        AttributeTrainScreen s = a.canvas;
        AttributeTrainModel train = s.getTrain();
        AttributeBlockSet loose = s.getOutsideBlocks();
        java.lang.reflect.Method top = matti.board.Board.class.getDeclaredMethod("findItem", matti.geom.Point.class);
        top.setAccessible(true);
        for (int slot = 0; slot < train.getSlotCount(); slot++) {
            for (int i = 0; i < loose.count() && !train.filled[slot]; i++) {
                AttributeBlock b = loose.blockAt(i);
                // A free block that fits this place of the pattern and lies on top where it is taken.
                if (!java.util.Arrays.asList(train.placed).contains(b) && train.criteria.matches(b, slot)
                        && top.invoke(s, b.getPosition()) == b) {
                    Point from = AppletRig.inApplet(s, b.getPosition());
                    Point to = AppletRig.inApplet(s, train.slots[slot].getCenter());
                    AppletRig.drag(a, from.x, from.y, to.x, to.y);
                }
            }
            assertTrue(train.filled[slot], "slot " + slot);
        }
        assertTrue(train.isFull());
        assertEquals(a.formatMessage("Yes! The pattern is: {p0}.", AppletRig.<AttributeCriteria>get(s, "blockModel").describe()),
                AppletRig.get(AppletRig.get(s, "messageBox"), "text"));
    }
}
