/*
 * Exercises the set-82 and set-132 block workspaces. newBlock presses the i-th catalog button,
 * takes the block that press leaves selected and moves it to a world point. The tests then drag,
 * click controls and the palette, and read positions, colours, bounds and shape counts. World
 * points are converted to applet pixels with AppletRig.inApplet, so drags land on the intended
 * blocks even after zooming. Several tests save with AppletRig.saveState, clear or change the
 * workspace, load the file again, and check that blocks, groups, colours and the view come back.
 */
package nlvm.patternblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.board.PolygonShape;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.shape.group.ShapeGroup;

/** Pattern Blocks (set 82): blocks from the catalog are moved, turned, snapped, recoloured, cloned, zoomed and cleared. */
@Timeout(120)
class PatternBlocksAppletTest {

    /** Presses the catalog button of block i (0 triangle ... 5 hexagon) and gives the new block, set down at the world point. */
    private static PolygonShape newBlock(PatternBlocksApplet a, int i, double x, double y) throws Exception {
        java.util.Enumeration buttons = a.getToolbar().getButtons();
        // Steps past the first i buttons, so the next element is button i.
        for (int k = 0; k < i; k++) {
            buttons.nextElement();
        }
        // (26, 26) is a point inside the button, in the button's own pixels.
        Point p = AppletRig.inApplet((Canvas2) buttons.nextElement(), 26, 26);
        AppletRig.click(a, p.x, p.y);
        // A catalog press leaves the new block selected, and that is how the helper finds it.
        PolygonShape block = (PolygonShape) a.getWorkspace().getSelected();
        // The position is set through AppletRig.run.
        AppletRig.run(() -> block.setPosition(new matti.geom.Point(x, y)));
        return block;
    }

    private static void press(PatternBlocksApplet a, String button) throws Exception {
        // Clicks 10 pixels in from the named control's top-left corner.
        Point p = AppletRig.inApplet(AppletRig.<Canvas2>get(a, button), 10, 10);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void aCatalogBlockIsMovedRecolouredAndCloned() throws Exception {
        PatternBlocksApplet a = AppletRig.open(82);
        PatternBlocksWorkspace w = a.getWorkspace();
        PolygonShape square = newBlock(a, 1, -3, 0);
        assertEquals(1, w.getShapeCount());
        // A new square from the catalog starts orange.
        assertEquals(Color2.ORANGE, square.getColor());
        Point from = AppletRig.inApplet(w, new matti.geom.Point(-3, 0)), to = AppletRig.inApplet(w, new matti.geom.Point(2, 1));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // Position is checked to 0.1 because the drag works in whole pixels.
        assertEquals(2, square.getPosition().x, 0.1);
        assertEquals(1, square.getPosition().y, 0.1);
        // The palette's top-left swatch sets red on the selected block.
        Point red = AppletRig.inApplet(AppletRig.<Canvas2>get(a, "shapePalette"), 5, 5);
        AppletRig.click(a, red.x, red.y);
        assertEquals(Color2.RED, square.getColor());
        press(a, "cloneButton");
        assertEquals(2, w.getShapeCount());
        // The clone becomes the new selection; it must be a separate object with the same colour.
        PolygonShape copy = (PolygonShape) w.getSelected();
        assertNotSame(square, copy);
        assertEquals(Color2.RED, copy.getColor());
        // The square is 1.5 world units wide, with corners at plus and minus 0.75 from its centre.
        assertEquals(1.5, copy.getPolygon().getBounds().width, 1e-6);
    }

    @Test
    void aCornerDragTurnsABlockInSteps() throws Exception {
        PatternBlocksApplet a = AppletRig.open(82);
        PatternBlocksWorkspace w = a.getWorkspace();
        PolygonShape square = newBlock(a, 1, 0, 0);
        // The square's corner (0.75, 0.75) dragged a quarter turn round its centre, to (-0.75, 0.75).
        Point from = AppletRig.inApplet(w, new matti.geom.Point(0.7, 0.7)), to = AppletRig.inApplet(w, new matti.geom.Point(-0.7, 0.7));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        matti.geom.Point c = square.getPolygon().getPoint(0);
        // Vertex 0 starts at (-0.75, -0.75), at angle -3π/4. After a quarter turn it sits at
        // (0.75, -0.75), at angle -π/4, and the difference is exactly π/2.
        double turned = Math.atan2(c.y, c.x) - Math.atan2(-0.75, -0.75);
        assertEquals(Math.PI / 2, turned, 1e-6);
        // The turn is about the block's own centre, so its position stays at x = 0.
        assertEquals(0, square.getPosition().x, 1e-6);
    }

    @Test
    void aBlockDroppedNearAnotherSnapsCornerToCorner() throws Exception {
        PatternBlocksApplet a = AppletRig.open(82);
        PatternBlocksWorkspace w = a.getWorkspace();
        PolygonShape first = newBlock(a, 1, -2, 0), second = newBlock(a, 1, 2, 0);
        // Dropped with its left edge a little (under 15 pixels) right of the first square's right edge.
        double gap = 8 * w.getPixelSize();
        // The second square is grabbed at its centre (2, 0). Its left edge lands at -1.25 + gap, 8
        // pixels right of the first square's right edge at -2 + 0.75 = -1.25, and 0.1 higher.
        Point from = AppletRig.inApplet(w, new matti.geom.Point(2, 0)), to = AppletRig.inApplet(w, new matti.geom.Point(-0.5 + gap, 0.1));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // After snapping, the second square sits exactly one width (1.5) right of the first, at
        // the same height.
        assertEquals(first.getPosition().x + 1.5, second.getPosition().x, 1e-6);
        assertEquals(first.getPosition().y, second.getPosition().y, 1e-6);
    }

    @Test
    void aBlockDroppedOnTheTrashLeavesTheWorkspace() throws Exception {
        PatternBlocksApplet a = AppletRig.open(82);
        PatternBlocksWorkspace w = a.getWorkspace();
        newBlock(a, 0, 0, 0);
        // The triangle is grabbed at (0, 0.3), inside its body, and dropped 35 pixels from the
        // workspace's right edge and 36 from its bottom, where the trash is.
        Point from = AppletRig.inApplet(w, new matti.geom.Point(0, 0.3)), to = AppletRig.inApplet(w, w.getWidth() - 35, w.getHeight() - 36);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(0, w.getShapeCount());
    }

    @Test
    void zoomInEnlargesTheViewAndClearEmptiesIt() throws Exception {
        PatternBlocksApplet a = AppletRig.open(82);
        PatternBlocksWorkspace w = a.getWorkspace();
        newBlock(a, 5, 1, 1);
        Point before = AppletRig.inApplet(w, new matti.geom.Point(1, 1));
        int width = w.getScaledSize().width;
        press(a, "zoomInButton");
        // One Zoom In press scales the width by 1.1, truncated to whole pixels.
        assertEquals((int) (width * 1.1), w.getScaledSize().width);
        Point centre = AppletRig.inApplet(w, w.getWidth() / 2, w.getHeight() / 2);
        Point after = AppletRig.inApplet(w, new matti.geom.Point(1, 1));
        // The view grows about its centre.
        assertEquals((before.x - centre.x) * 1.1, after.x - centre.x, 2);
        press(a, "clearButton");
        assertEquals(0, w.getShapeCount());
    }

    @Test
    void aSavedWorkspaceOpensInTheSameState() throws Exception {
        PatternBlocksApplet a = AppletRig.open(82);
        PatternBlocksWorkspace w = a.getWorkspace();
        newBlock(a, 5, 1, 2);
        PolygonShape square = newBlock(a, 1, -3, 0);
        Point red = AppletRig.inApplet(AppletRig.<Canvas2>get(a, "shapePalette"), 5, 5);
        AppletRig.click(a, red.x, red.y);
        press(a, "zoomInButton");
        press(a, "zoomOutButton");
        // One step in and two out leave the view zoomed differently from the start, so restoring
        // the view on load is actually tested.
        press(a, "zoomOutButton");
        // The pixels are recorded before saving, to compare with where the loaded blocks are
        // drawn.
        Point hexagonAt = AppletRig.inApplet(w, new matti.geom.Point(1, 2)), squareAt = AppletRig.inApplet(w, square.getPosition());
        java.nio.file.Path file = AppletRig.saveState();
        press(a, "clearButton");
        AppletRig.loadState(file);
        assertEquals(2, w.getShapeCount());
        // Blocks load in their saved order, so the red square is at index 1 after the hexagon.
        PolygonShape loaded = (PolygonShape) w.getShapeAt(1);
        assertEquals(Color2.RED, loaded.getColor());
        assertEquals(square.getPosition().x, loaded.getPosition().x, 1e-6);
        assertEquals(square.getPolygon().getBounds().width, loaded.getPolygon().getBounds().width, 1e-6);
        // The view opens as saved: each block is under the pixel it was at, and the catalog keeps its six blocks.
        assertEquals(squareAt.getX(), AppletRig.inApplet(w, loaded.getPosition()).getX(), 2);
        assertEquals(squareAt.getY(), AppletRig.inApplet(w, loaded.getPosition()).getY(), 2);
        // Clicks at the old pixels must select the matching loaded blocks, which shows hit-testing
        // agrees with the restored view.
        AppletRig.click(a, hexagonAt.x, hexagonAt.y);
        assertSame(w.getShapeAt(0), w.getSelected());
        AppletRig.click(a, squareAt.x, squareAt.y);
        assertSame(loaded, w.getSelected());
        // Loading must not add the catalog's blocks again, so the toolbar keeps exactly six.
        assertEquals(6, a.getToolbar().getItemCount());
    }
    @Test
    void aRectangleGroupsBlocksWhichMoveFlipUngroupAndOpenAsSaved() throws Exception {
        PatternBlocksApplet a = AppletRig.open(132);
        PatternBlocksWorkspace w = a.getWorkspace();
        // Three squares sit at x = -3, -1 and 4; only the first two fall inside the rectangle
        // below.
        PolygonShape left = newBlock(a, 1, -3, 0), right = newBlock(a, 1, -1, 0);
        newBlock(a, 1, 4, 0);
        // A rectangle drawn from empty space round the first two squares makes them one group.
        Point from = AppletRig.inApplet(w, new matti.geom.Point(-5, 2)), to = AppletRig.inApplet(w, new matti.geom.Point(0, -2));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // The state is saved straight after grouping, before the move and flip below.
        java.nio.file.Path file = AppletRig.saveState();
        // Dragging one square of the group moves both; Flip mirrors the group about its middle.
        from = AppletRig.inApplet(w, new matti.geom.Point(-3, 0));
        to = AppletRig.inApplet(w, new matti.geom.Point(-3, 3));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // Dragging the left square 3 units up carries the right square with it.
        assertEquals(3, right.getPosition().y, 0.1);
        press(a, "flipButton");
        // Flip mirrors the group about its middle at x = -2, so the squares swap: -3 becomes -1,
        // and -1 becomes -3.
        assertEquals(-1, left.getPosition().x, 0.1);
        assertEquals(-3, right.getPosition().x, 0.1);
        // Ungroup leaves single blocks: the left one now moves alone.
        press(a, "ungroupButton");
        // Ungroup removes the group and leaves its two blocks beside the third square.
        assertEquals(3, w.getShapeCount());
        from = AppletRig.inApplet(w, left.getPosition());
        to = AppletRig.inApplet(w, new matti.geom.Point(-1, -3));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(-3, left.getPosition().y, 0.1);
        // The right square stays at y = 3, so the left one moved alone.
        assertEquals(3, right.getPosition().y, 0.1);
        // The saved file opens with the group as it was.
        AppletRig.loadState(file);
        // The loaded file holds three blocks plus the group, which comes last at index 3.
        assertEquals(4, w.getShapeCount());
        ShapeGroup group = (ShapeGroup) w.getShapeAt(3);
        assertEquals(-3, group.getMember(0).getPosition().x, 0.01);
        // The members come back at their saved, pre-flip places, -3 and -1.
        assertEquals(-1, group.getMember(1).getPosition().x, 0.01);
        // Dropped on the trash, the group goes with its blocks.
        from = AppletRig.inApplet(w, new matti.geom.Point(-3, 0));
        to = AppletRig.inApplet(w, w.getWidth() - 35, w.getHeight() - 36);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // Trashing the group takes it and its two blocks, leaving only the third square.
        assertEquals(1, w.getShapeCount());
    }

    @Test
    void aPictureBlockOpensWhereItWasSaved() throws Exception {
        PatternBlocksApplet a = AppletRig.open(82);
        PatternBlocksWorkspace w = a.getWorkspace();
        // A lesson file whose catalogue has a picture block (an entry with src), placed at (3, 1).
        java.nio.file.Path lesson = java.nio.file.Files.createTempFile("lesson", ".xml");
        // The catalog entry and the placed shape both carry src, so the block opened is a picture
        // block at location 3,1.
        java.nio.file.Files.writeString(lesson, "<?xml version='1.0'?>\n<PatternBlocksApplet>\n  <ShapeCatalog>\n"
                + "   <ShapeType name='tile' src='tile.gif'>\n<CPolygon><CPoint x='0' y='0' /><CPoint x='2' y='0' />"
                + "<CPoint x='2' y='2' /><CPoint x='0' y='2' /></CPolygon>   </ShapeType>\n  </ShapeCatalog>\n"
                + " <workspace>\n    <Shape name='tile' src='tile.gif' location='3,1' >\n    </Shape>\n </workspace>\n"
                + "</PatternBlocksApplet>\n");
        AppletRig.loadState(lesson);
        // The position after this first load is the reference that later loads must keep.
        matti.geom.Point opened = ((PolygonShape) w.getShapeAt(0)).getPosition();
        // Saved and opened twice, it stays where it opened.
        for (int i = 0; i < 2; i++) {
            // Each pass saves the current state and loads it straight back.
            AppletRig.loadState(AppletRig.saveState());
        }
        assertEquals(1, w.getShapeCount());
        // After two round trips the block is still where it first opened, to within 1e-6.
        assertEquals(opened.x, ((PolygonShape) w.getShapeAt(0)).getPosition().x, 1e-6);
        assertEquals(opened.y, ((PolygonShape) w.getShapeAt(0)).getPosition().y, 1e-6);
    }
}
