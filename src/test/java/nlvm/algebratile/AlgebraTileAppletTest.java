/*
 * Opens the Algebra Tiles applet of activity set 8 and works it through its tile buttons, mouse
 * drags and the x slider. It then inspects the TileWorkspace's shapes, the tiles lists of the
 * main, x-axis and y-axis racks, and the painted image. After a button press, the last element of
 * getShapes is taken as the tile just added, and drags go from a tile's position to the centre of
 * a rack or of the trash icon. State is saved and restored through AppletRig.saveState and
 * loadState, or through AppFrame's serializeApplet reached by reflection.
 */
package nlvm.algebratile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Algebra Tiles (set 8): buttons add tiles, drags place them in racks or the trash, sliders size x and y. */
@Timeout(120)
class AlgebraTileAppletTest {

    static void click(AlgebraTileApplet a, String button) throws Exception {
        // Looks up the button by its field name and clicks it.
        AppletRig.click(a, AppletRig.get(a, button));
    }

    /**
     * Walks the whole enumeration and returns its final element, or null when the workspace has no
     * shapes.
     */
    static AlgebraTile last(TileWorkspace board) {
        java.util.Enumeration e = board.getShapes();
        Object t = null;
        while (e.hasMoreElements()) {
            t = e.nextElement();
        }
        return (AlgebraTile) t;
    }

    static void dragTo(AlgebraTileApplet a, TileWorkspace board, AlgebraTile t, matti.geom.Point to) throws Exception {
        // Both ends are board coordinates mapped to applet pixels, so the press lands on the tile.
        Point from = AppletRig.inApplet(board, t.getPosition());
        Point there = AppletRig.inApplet(board, to);
        AppletRig.drag(a, from.x, from.y, there.x, there.y);
    }

    @Test
    void tilesGoToTheMainRackOrIntoTheTrash() throws Exception {
        AlgebraTileApplet a = AppletRig.open(8);
        TileWorkspace board = AppletRig.get(a, "board");
        click(a, "unitButton");
        click(a, "xButton");
        assertEquals(2, board.getShapeCount());
        // unitButton was pressed first, so the first shape in the enumeration is the unit tile.
        AlgebraTile x = last(board), unit = (AlgebraTile) board.getShapes().nextElement();
        dragTo(a, board, x, board.mainHandle.bounds.getCenter());
        // The same list object is checked again after Clear, so Clear must empty it.
        matti.util.ObjectList inMain = AppletRig.get(board.mainHandle, "tiles");
        assertTrue(inMain.contains(x));
        // Dropping a tile on the trash icon removes it, taking the count from 2 to 1.
        dragTo(a, board, unit, board.iconBounds.getCenter());
        assertEquals(1, board.getShapeCount());
        click(a, "clearButton");
        assertEquals(0, board.getShapeCount());
        assertTrue(inMain.isEmpty());
    }

    @Test
    void anXTileDroppedOnTheXAxisRackGoesIntoIt() throws Exception {
        AlgebraTileApplet a = AppletRig.open(8);
        TileWorkspace board = AppletRig.get(a, "board");
        click(a, "xButton");
        AlgebraTile x = last(board);
        dragTo(a, board, x, board.xAxisHandle.bounds.getCenter());
        matti.util.ObjectList onAxis = AppletRig.get(board.xAxisHandle, "tiles");
        assertTrue(onAxis.contains(x));
        // A tile held by the x-axis rack may not be turned.
        assertEquals(false, (boolean) AppletRig.get(x, "rotatable"));
    }

    @Test
    void theTilesOnTheRacksAreDrawnOverTheSpanTheyMark() throws Exception {
        AlgebraTileApplet a = AppletRig.open(8);
        TileWorkspace board = AppletRig.get(a, "board");
        click(a, "xButton");
        AlgebraTile x = last(board);
        dragTo(a, board, x, board.xAxisHandle.bounds.getCenter());
        click(a, "yButton");
        dragTo(a, board, last(board), board.yAxisHandle.bounds.getCenter());
        // The corner the two racks leave free lies in the span of their tiles, with no tile on it.
        matti.geom.Point free = new matti.geom.Point(board.xAxisHandle.bounds.getMinX() / 2, board.yAxisHandle.bounds.getMinY() / 2);
        assertTrue(board.axisBounds.includesPoint(free));
        Point corner = AppletRig.inApplet(board, free), tile = AppletRig.inApplet(board, x.getBoundingBox().getCenter());
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        // The free corner and the tile's centre paint in different colours, so the tile is drawn
        // over the span it marks.
        assertNotEquals(im.getRGB(corner.x, corner.y), im.getRGB(tile.x, tile.y));
    }

    @Test
    void aDroppedTileStaysWhereItIsDroppedAndTheRackTilesStayPut() throws Exception {
        AlgebraTileApplet a = AppletRig.open(8);
        TileWorkspace board = AppletRig.get(a, "board");
        click(a, "xButton");
        AlgebraTile x = last(board);
        dragTo(a, board, x, board.xAxisHandle.bounds.getCenter());
        // Recorded so the x tile can be shown to stay on its rack through the ten drags of the
        // unit tile.
        matti.geom.Point onRack = x.getPosition();
        click(a, "unitButton");
        AlgebraTile unit = last(board);
        for (int i = 0; i < 10; i++) {
            // The expected drop adds to the tile's start the offset between the points that
            // pressedAt gives for the press and for the drop.
            matti.geom.Point at = unit.getPosition(), from = AppletRig.pressedAt(board, at);
            // Even passes drop at the main rack's centre and odd passes a quarter of its width to
            // the right, so every drag moves the tile.
            matti.geom.Point to = board.mainHandle.bounds.getCenter().offset(i % 2 * board.mainHandle.bounds.getWidth() / 4, 0);
            dragTo(a, board, unit, to);
            matti.geom.Point dropped = AppletRig.pressedAt(board, to);
            // With at.x 10, from.x 10.3 and dropped.x 50.3, the tile must end at x 50.
            assertEquals(at.x + dropped.x - from.x, unit.getPosition().x, 0.01);
            assertEquals(at.y + dropped.y - from.y, unit.getPosition().y, 0.01);
        }
        assertEquals(onRack.x, x.getPosition().x, 0.01);
        assertEquals(onRack.y, x.getPosition().y, 0.01);
    }

    @Test
    void theXSliderResizesTheXTiles() throws Exception {
        AlgebraTileApplet a = AppletRig.open(8);
        TileWorkspace board = AppletRig.get(a, "board");
        click(a, "xButton");
        AlgebraTile x = last(board);
        double before = x.getBoundingBox().getWidth();
        Canvas2 slider = a.xSlider;
        // A point 3 pixels in from the slider's left edge at mid-height. The drag then runs from
        // the middle to 4 pixels short of the right end.
        Point p = AppletRig.inApplet(slider, 3, slider.getHeight() / 2);
        AppletRig.drag(a, p.x + slider.getWidth() / 2, p.y, p.x + slider.getWidth() - 4, p.y);
        // xValue follows the slider's value truncated to an int.
        assertEquals((int) a.xSlider.getValue(), a.xValue);
        assertNotEquals(before, x.getBoundingBox().getWidth());
    }

    /** The x slider pushed to its end, 200, is saved and opened again at 200. */
    @Test
    void aSizeAtTheSlidersEndLoadsBack() throws Exception {
        AlgebraTileApplet a = AppletRig.open(8);
        Canvas2 slider = a.xSlider;
        Point p = AppletRig.inApplet(slider, 3, slider.getHeight() / 2);
        // Dragged 40 pixels past the end, the value stops at 200.
        AppletRig.drag(a, p.x + slider.getWidth() / 2, p.y, p.x + slider.getWidth() + 40, p.y);
        assertEquals(200, a.xValue);
        java.nio.file.Path f = AppletRig.saveState();
        // The slider is pulled back toward the middle before loading, so only the load can bring
        // 200 back.
        AppletRig.drag(a, p.x + slider.getWidth() - 4, p.y, p.x + slider.getWidth() / 2, p.y);
        AppletRig.loadState(f);
        assertEquals(200, a.xValue);
        assertEquals(200, (int) a.xSlider.getValue());
    }

    @Test
    void aSavedWorkspaceLoadsBackWithItsTilesAndSizes() throws Exception {
        AlgebraTileApplet a = AppletRig.open(8);
        TileWorkspace board = AppletRig.get(a, "board");
        click(a, "unitButton");
        dragTo(a, board, last(board), board.mainHandle.bounds.getCenter());
        matti.geom.Rectangle unitBox = last(board).getBoundingBox();
        click(a, "xButton");
        dragTo(a, board, last(board), board.xAxisHandle.bounds.getCenter());
        click(a, "yButton");
        dragTo(a, board, last(board), board.yAxisHandle.bounds.getCenter());
        // serializeApplet and the static instance field are private to AppFrame, so both are
        // reached by reflection with setAccessible.
        java.lang.reflect.Method m = app.activity.AppFrame.class.getDeclaredMethod("serializeApplet");
        m.setAccessible(true);
        java.lang.reflect.Field i = app.activity.AppFrame.class.getDeclaredField("instance");
        i.setAccessible(true);
        String xml = (String) m.invoke(i.get(null));
        // The whole XML is the failure message, so a missing tray attribute shows up in the
        // report.
        assertTrue(xml.contains("<tile type='x' tray='xaxis'") && xml.contains("<tile type='y' tray='yaxis'"), xml);
        java.nio.file.Path f = java.nio.file.Files.createTempFile("algebratile", ".xml");
        java.nio.file.Files.writeString(f, xml);
        click(a, "clearButton");
        AppletRig.loadState(f);
        StringBuilder zones = new StringBuilder();
        for (java.util.Enumeration e = board.getShapes(); e.hasMoreElements();) {
            AlgebraTile t = (AlgebraTile) e.nextElement();
            zones.append(t.getKeyName()).append(":").append(t.getZoneName()).append(" ");
            // The tile is drawn (its shape) where it lies, also once a rack has turned it.
            assertEquals(t.getBoundingBox().getCenter().y, t.shape.getBounds().getCenter().y, 0.01);
        }
        // Expected in insertion order, each tile back in its own rack: unit in main, x on the x
        // axis, y on the y axis.
        assertEquals("unit:main x:xaxis y:yaxis ", zones.toString());
        // The main rack's tile comes back at its row and column.
        assertEquals(unitBox.getMinY(), board.getShapeAt(0).getBoundingBox().getMinY(), 0.5);
        assertEquals(unitBox.getMinX(), board.getShapeAt(0).getBoundingBox().getMinX(), 0.5);
        // The regex keeps only the digits of xval. (?s) lets .* cross line breaks, and the greedy
        // leading .* picks the last xval when there are several.
        assertEquals(a.xValue, Integer.parseInt(xml.replaceAll("(?s).*xval='(\\d+)'.*", "$1")));
    }
}
