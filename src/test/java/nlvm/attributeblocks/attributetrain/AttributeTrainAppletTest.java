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
        // The loose blocks lie at random, some under others: only a block on top is moved, so a
        // covered one waits until the block over it has gone; a set where none can move is opened
        // afresh, up to five times.
        for (int attempt = 0; attempt < 5; attempt++) {
            AttributeTrainApplet a = AppletRig.open(12);
            AttributeTrainScreen s = a.canvas;
            AttributeTrainModel train = s.getTrain();
            if (fill(a, s, train)) {
                assertTrue(train.isFull());
                assertEquals(a.formatMessage("Yes! The pattern is: {p0}.", AppletRig.<AttributeCriteria>get(s, "blockModel").describe()),
                        AppletRig.get(AppletRig.get(s, "messageBox"), "text"));
                return;
            }
        }
        throw new AssertionError("the train was never filled");
    }

    /** Drags a free block that lies on top to an empty place it fits, until the train is full; false when none can go. */
    private static boolean fill(AttributeTrainApplet a, AttributeTrainScreen s, AttributeTrainModel train) throws Exception {
        AttributeBlockSet loose = s.getOutsideBlocks();
        java.lang.reflect.Method top = matti.board.Board.class.getDeclaredMethod("findItem", matti.geom.Point.class);
        top.setAccessible(true);
        for (boolean moved = true; moved && !train.isFull();) {
            moved = false;
            for (int i = 0; i < loose.count() && !moved; i++) {
                AttributeBlock b = loose.blockAt(i);
                for (int slot = 0; slot < train.getSlotCount() && !moved; slot++) {
                    if (!train.filled[slot] && !java.util.Arrays.asList(train.placed).contains(b) && train.criteria.matches(b, slot)
                            && top.invoke(s, b.getPosition()) == b) {
                        Point from = AppletRig.inApplet(s, b.getPosition());
                        Point to = AppletRig.inApplet(s, train.slots[slot].getCenter());
                        AppletRig.drag(a, from.x, from.y, to.x, to.y);
                        moved = java.util.Arrays.asList(train.placed).contains(b);
                    }
                }
            }
        }
        return train.isFull();
    }
}
