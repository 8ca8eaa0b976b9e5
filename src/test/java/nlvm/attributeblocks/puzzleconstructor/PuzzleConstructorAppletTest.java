/*
 * Drives the set 13 applet with simulated clicks and drags, given in each widget's own
 * coordinates, then reads widget fields by name through AppletRig.get to check the result. The
 * first test builds a block from the palettes, selects it again to change its number and size,
 * drags it out of the oval, and presses Create to hand it to the block edit panel. The second
 * switches to the train editor, drops a new triangle into the train's first slot, turns the page,
 * and compares painted snapshots taken before and after the help dialog is closed.
 */
package nlvm.attributeblocks.puzzleconstructor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import nlvm.attributeblocks.AttributeBlock;

/** Attribute Puzzle Maker (set 13): blocks made from the palettes, arranged, handed on with Create; the train editor's pages. */
@Timeout(120)
class PuzzleConstructorAppletTest {

    /**
     * Converts (x, y) from w's coordinates into applet coordinates first, so an offset such as
     * (50, 10) picks a spot inside that palette wherever it sits in the applet.
     */
    private static void click(PuzzleConstructorApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void aBlockOfTheChosenAttributesIsMovedOutAndHandedToTheExample() throws Exception {
        PuzzleConstructorApplet a = AppletRig.open(13);
        // The colour, number and size are chosen before the shape, and the click on the shape
        // palette then makes the block with those attributes.
        click(a, a.attributePalette, 50, 10);   // red
        click(a, a.numberPalette, 50, 10);      // "2"
        click(a, a.sizePalette, 10, 45);        // Small
        click(a, a.palette, 50, 10);            // the square
        // The new block is expected inside the rule panel's oval, at index 0 of its inside blocks.
        AttributeBlock block = a.rulePanel.getInsideBlocks().blockAt(0);
        assertEquals(1, a.rulePanel.getInsideBlocks().count());
        // Shape, colour and number are read by field name and unboxed to int, while size has a
        // getter.
        assertEquals(AttributeBlock.SHAPE_SQUARE, (int) AppletRig.get(block, "shape"));
        assertEquals(AttributeBlock.COLOR_RED, (int) AppletRig.get(block, "color"));
        assertEquals(2, (int) AppletRig.get(block, "number"));
        assertEquals(AttributeBlock.SIZE_SMALL, block.getSize());
        // The block clicked is the selected one: the number and size palettes change it.
        Point at = AppletRig.inApplet(a.rulePanel, block.getBoundingBox().getCenter());
        // The click goes to the block's own centre, converted from rule-panel coordinates, so that
        // the following palette clicks act on this block.
        AppletRig.click(a, at.x, at.y);
        click(a, a.numberPalette, 10, 45);      // "3"
        click(a, a.sizePalette, 10, 15);        // Large
        assertEquals(3, (int) AppletRig.get(block, "number"));
        assertEquals(AttributeBlock.SIZE_LARGE, block.getSize());
        // Dragged to the panel's lower left corner, outside the oval.
        Point from = AppletRig.inApplet(a.rulePanel, block.getBoundingBox().getCenter());
        // The target is 30 pixels in from the rule panel's left and bottom edges.
        Point to = AppletRig.inApplet(a.rulePanel, 30, a.rulePanel.getHeight() - 30);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // The inside count falling to zero shows that the drop left the block outside the oval.
        assertEquals(0, a.rulePanel.getInsideBlocks().count());
        click(a, a.createButton, 10, 10);
        // Create swaps the current panel, and the block dragged out becomes the edit panel's only
        // outside block.
        assertSame(a.blockEditPanel, a.currentPanel);
        assertEquals(1, a.blockEditPanel.getOutsideBlocks().count());
        assertEquals(AttributeBlock.SHAPE_SQUARE, (int) AppletRig.get(a.blockEditPanel.getOutsideBlocks().blockAt(0), "shape"));
    }

    @Test
    void inTheTrainEditorABlockGoesIntoASlotAndThePagesTurn() throws Exception {
        PuzzleConstructorApplet a = AppletRig.open(13);
        click(a, a.trainToggle, 8, 10);
        assertSame(a.trainPanel, a.currentPanel);
        // Selecting the train toggle also clears the blocks toggle.
        assertEquals(false, a.blocksToggle.isSelected());
        click(a, a.palette, 10, 10);   // a triangle
        // The triangle just made is the last element of the train panel's shapes Vector.
        AttributeBlock block = (AttributeBlock) ((java.util.Vector) AppletRig.get(a.trainPanel, "shapes")).lastElement();
        Object train = AppletRig.get(a.trainPanel, "train");
        matti.geom.Rectangle slot = AppletRig.<matti.geom.Rectangle[]>get(train, "slots")[0];
        Point from = AppletRig.inApplet(a.trainPanel, block.getBoundingBox().getCenter());
        Point to = AppletRig.inApplet(a.trainPanel, slot.getCenter());
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // assertSame checks identity: the slot holds the very block that was dragged.
        assertSame(block, AppletRig.<Object[]>get(train, "placed")[0]);
        click(a, a.nextButton, 10, 10);
        // Next turns to page 2, and the page label's text follows the page number.
        assertEquals(2, a.pageNumber);
        assertEquals("2", AppletRig.get(a.pageLabel, "text"));
        click(a, AppletRig.get(a, "helpButton"), 10, 10);
        Canvas2 dialog = AppletRig.get(a.trainPanel, "messageDialog");
        assertEquals(true, dialog.isVisible());
        // The train instructions are written in the dialog's message area: Close takes them away.
        Canvas2 text = AppletRig.get(dialog, "messageArea");
        // The message area's top-left corner in applet pixels, where the scan of both snapshots
        // begins.
        Point p = AppletRig.inApplet(text, 0, 0);
        java.awt.image.BufferedImage open = AppletRig.painted(a);
        click(a, AppletRig.get(dialog, "closeButton"), 10, 10);
        java.awt.image.BufferedImage closed = AppletRig.painted(a);
        int changed = 0;
        // Counts the pixels of the message area that differ between the open and closed snapshots;
        // more than 200 shows that the instructions were drawn and then removed.
        for (int i = p.x; i < p.x + text.getWidth(); i++) {
            for (int j = p.y; j < p.y + text.getHeight(); j++) {
                changed += open.getRGB(i, j) != closed.getRGB(i, j) ? 1 : 0;
            }
        }
        assertTrue(changed > 200, changed + " pixels of text");
    }
}
