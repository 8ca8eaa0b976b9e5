/*
 * Tests the cube applet of set 31 by clicking and dragging on its face selector. buttons[1]
 * switches to selection mode, where clicks 12 pixels to either side of the projected origin select
 * or deselect faces and the count label follows. Dragging from the handle near the selector's
 * top-right corner to point (0.55, 0) adds a block, and a drag on empty space turns the view.
 * buttons[0] goes back to adding blocks.
 */
package nlvm.countfaces;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Counting Faces (set 31): blocks are added to the cube, faces clicked in selection mode are counted. */
@Timeout(120)
class CountFacesAppletTest {

    @Test
    void facesClickedInSelectionModeAreCountedAndUncounted() throws Exception {
        CountFacesApplet a = AppletRig.open(31);
        // Selection mode is needed; otherwise clicks on faces are not counted.
        click(a, a.buttons[1]);
        Point p = AppletRig.inApplet(a.faceSelector, new matti.geom.Point(0, 0));
        // The offsets +12 and -12 from the origin's pixel, each 4 down, land on two different
        // faces.
        AppletRig.click(a, p.x + 12, p.y + 4);
        assertEquals("Number of Faces Selected: 1", a.countLabel.getText());
        AppletRig.click(a, p.x - 12, p.y + 4);
        assertEquals("Number of Faces Selected: 2", a.countLabel.getText());
        // A second click on the first face deselects it, so the count goes from 2 back to 1.
        AppletRig.click(a, p.x + 12, p.y + 4);
        assertEquals("Number of Faces Selected: 1", a.countLabel.getText());
    }

    @Test
    void aBlockDraggedFromTheHandleJoinsTheCube() throws Exception {
        CountFacesApplet a = AppletRig.open(31);
        // The handle is taken to be 45 pixels in from the right edge and 33 down.
        Point from = AppletRig.inApplet(a.faceSelector, a.faceSelector.getWidth() - 45, 33);
        Point to = AppletRig.inApplet(a.faceSelector, new matti.geom.Point(0.55, 0));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // The count of 2 is the starting block plus the one dropped.
        assertEquals(2, a.faceSelector.getBlocks().getBodyCount());
        double before = a.faceSelector.getAngleY();
        // Pixel (150, 250) is taken as empty space, so a 100-pixel drag turns the view instead of
        // moving a block.
        Point q = AppletRig.inApplet(a.faceSelector, 150, 250);
        AppletRig.drag(a, q.x, q.y, q.x + 100, q.y);   // a drag on empty space turns the view
        org.junit.jupiter.api.Assertions.assertNotEquals(before, a.faceSelector.getAngleY());
    }

    @Test
    void aBlockDroppedOnSelectedFacesLeavesNoneCounted() throws Exception {
        CountFacesApplet a = AppletRig.open(31);
        click(a, a.buttons[1]);
        Point p = AppletRig.inApplet(a.faceSelector, new matti.geom.Point(0, 0));
        AppletRig.click(a, p.x + 12, p.y + 4);
        AppletRig.click(a, p.x - 12, p.y + 4);
        assertEquals("Number of Faces Selected: 2", a.countLabel.getText());
        // buttons[0] leaves selection mode so the drag from the handle adds a block.
        click(a, a.buttons[0]);
        Point from = AppletRig.inApplet(a.faceSelector, a.faceSelector.getWidth() - 45, 33);
        Point to = AppletRig.inApplet(a.faceSelector, new matti.geom.Point(0.55, 0));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // One of the selected faces is now covered by the new block; every face is shown unselected.
        assertEquals(2, a.faceSelector.getBlocks().getBodyCount());
        assertEquals("Number of Faces Selected: 0", a.countLabel.getText());
    }
}
