/*
 * Works the Fraction Pieces applet: pieces are added from the palette, dragged onto the whole,
 * turned, recoloured and deleted, and the options are toggled. Board pieces are listed by walking
 * the editor's shapes, and add takes the newest as the last one. World points on the board, such
 * as the whole's hub at (-8, 0) or the square whole from (-14, -6) to (-2, 6), are converted to
 * applet pixels for the clicks and drags. Most checks read piece geometry, and one samples the
 * painted image to measure how much of the whole a piece covers.
 */
package nlvm.fractionpieces;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.board.PolygonShape;
import matti.gui.Canvas2;

/** Fraction Pieces (set 46): palette pieces are added, moved onto a whole, recoloured, deleted and cleared; the options switch. */
@Timeout(120)
class FractionPiecesAppletTest {

    static FractionEditor board(FractionPiecesApplet a) throws Exception {
        return AppletRig.get(a, "board");
    }

    /**
     * Every shape on the board is cast to PolygonShape; any other shape type would fail the test
     * with a ClassCastException.
     */
    static List<PolygonShape> pieces(FractionPiecesApplet a) throws Exception {
        List<PolygonShape> list = new ArrayList<>();
        for (Enumeration e = board(a).getShapes(); e.hasMoreElements();) {
            list.add((PolygonShape) e.nextElement());
        }
        return list;
    }

    /** Clicks palette button i; the piece it added. */
    static PolygonShape add(FractionPiecesApplet a, int i) throws Exception {
        // The palette's button enumeration is indexed in order; the piece that button i adds is
        // the last shape on the board.
        FractionPiece2 palette = AppletRig.get(a, "palette");
        click(a, (Canvas2) java.util.Collections.list(palette.getButtons()).get(i));
        return pieces(a).get(pieces(a).size() - 1);
    }

    @Test
    void aPaletteButtonAddsItsPieceWhichIsRecolouredAndCleared() throws Exception {
        FractionPiecesApplet a = AppletRig.open(46);
        PolygonShape piece = add(a, 3);
        assertEquals(1, pieces(a).size());
        // In the circle set, palette button 3 adds the slice labelled 1/8.
        assertEquals("1/8", ((PieSlice) piece).getLabel());
        // Clicking the centre of the piece's bounds selects it, so the colour pick below applies
        // to it.
        Point at = AppletRig.inApplet(board(a), piece.getPolygon().getBounds().getCenter());
        AppletRig.click(a, at.x, at.y);
        matti.gui.controls.ColorPicker picker = AppletRig.get(a, "colorPicker");
        java.lang.reflect.Method cell = matti.gui.controls.ColorPicker.class.getDeclaredMethod("cellOrigin", int.class);
        cell.setAccessible(true);
        // Opens the private cellOrigin method to find cell 4, then clicks 4 pixels inside it.
        java.awt.Point c = (java.awt.Point) cell.invoke(picker, 4);
        Point p = AppletRig.inApplet(picker, c.x + 4, c.y + 4);
        AppletRig.click(a, p.x, p.y);
        assertEquals(picker.getSelectedColor(), AppletRig.get(piece, "color"));
        add(a, 0);
        click(a, AppletRig.get(a, "clearButton"));
        assertEquals(0, pieces(a).size());
    }

    @Test
    void theSquaresSetEmptiesTheBoardAndSwitchesTheWholeToASquare() throws Exception {
        FractionPiecesApplet a = AppletRig.open(46);
        add(a, 3);
        // Switching to squares empties the board and turns the circle base off.
        click(a, AppletRig.get(a, "squaresRadio"));
        assertEquals(0, pieces(a).size());
        assertEquals(false, (boolean) AppletRig.get(board(a), "useCircleBase"));
        FractionPiece2 palette = AppletRig.get(a, "palette");
        // Each palette button must lie inside the palette's width and height after the switch.
        for (Object b : java.util.Collections.list(palette.getButtons())) {
            Canvas2 w = (Canvas2) b;
            assertTrue(w.x >= 0 && w.y >= 0 && w.x + w.getWidth() <= palette.getWidth() && w.y + w.getHeight() <= palette.getHeight());
        }
        // In the squares set, button 10 adds a TextPiece, whose text the test pins.
        assertEquals("sa.1/2", ((TextPiece) add(a, 10)).getText());
    }

    /** The applet pixel halfway out along the middle of the slice. */
    static Point inside(FractionPiecesApplet a, PieSlice s) throws Exception {
        // Vertex 0 of a slice's polygon is its hub.
        matti.geom.Point hub = s.getPolygon().getVertex(0);
        // m is the angle halfway between the slice's edges; for a slice from 0 to π/2, m is π/4.
        double m = (s.getStartAngle() + s.getEndAngle()) / 2;
        // The returned point is 3 world units from the hub along m; with m = π/4 that is about
        // (2.12, 2.12) from the hub.
        return AppletRig.inApplet(board(a), new matti.geom.Point(hub.x + 3 * Math.cos(m), hub.y + 3 * Math.sin(m)));
    }

    /** Drags the slice from inside it to the world point. */
    static void dragTo(FractionPiecesApplet a, PieSlice piece, matti.geom.Point to) throws Exception {
        Point from = inside(a, piece);
        Point at = AppletRig.inApplet(board(a), to);
        AppletRig.drag(a, from.x, from.y, at.x, at.y);
    }

    @Test
    void piecesDroppedOnTheWholeGoOnAroundItsHub() throws Exception {
        FractionPiecesApplet a = AppletRig.open(46);
        matti.geom.Point hub = new matti.geom.Point(-8, 0);
        PieSlice quarter = (PieSlice) add(a, 6);
        // Dropping a slice on the hub puts it onto the whole; the third is added after the quarter
        // is already in place.
        dragTo(a, quarter, hub);
        PieSlice third = (PieSlice) add(a, 7);
        dragTo(a, third, hub);
        assertEquals(0, quarter.getPolygon().getVertex(0).distance(hub), 1e-9);
        assertEquals(0, third.getPolygon().getVertex(0).distance(hub), 1e-9);
        // Both hubs end exactly on the whole's hub, and the third's start angle is expected at
        // π/2.
        assertEquals(Math.PI / 2, third.getStartAngle(), 1e-9);
    }

    @Test
    void aSquarePieceOverTheWholesCornerIsPushedOntoIt() throws Exception {
        FractionPiecesApplet a = AppletRig.open(46);
        click(a, AppletRig.get(a, "squaresRadio"));
        PolygonShape half = add(a, 10);
        Point from = AppletRig.inApplet(board(a), half.getPosition());
        // The drop at (-13, 3.3) is near the whole's top-left corner at (-14, 6), and the asserts
        // expect the half to be moved so its edges meet that corner exactly.
        Point to = AppletRig.inApplet(board(a), new matti.geom.Point(-13, 3.3));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(-14, half.getPolygon().getBounds().getMinX(), 1e-9);
        assertEquals(6, half.getPolygon().getBounds().getMaxY(), 1e-9);
    }

    @Test
    void aGroupOverTheWholesCornerIsPushedOntoIt() throws Exception {
        FractionPiecesApplet a = AppletRig.open(46);
        click(a, AppletRig.get(a, "squaresRadio"));
        PolygonShape half = add(a, 10), quarter = add(a, 11);
        FractionEditor board = board(a);
        matti.util.ObjectList both = new matti.util.ObjectList();
        both.add(half);
        both.add(quarter);
        // Passing the board's whole world bounds with both pieces selects the two at once.
        AppletRig.run(() -> board.areaSelected(board.getWorldBounds(), both));   // the board makes them one group
        Point from = AppletRig.inApplet(board, half.getPosition());
        Point to = AppletRig.inApplet(board, new matti.geom.Point(-13, 3.3));
        // Dragging by the half moves the whole group, so the half must end on the whole's corner
        // just as it does alone.
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertTrue(board.getSelected() instanceof matti.shape.group.ShapeGroup);
        assertEquals(-14, half.getPolygon().getBounds().getMinX(), 1e-9);
        assertEquals(6, half.getPolygon().getBounds().getMaxY(), 1e-9);
    }

    @Test
    void aSliceDraggedByItsRimCornerTurnsAboutItsHub() throws Exception {
        FractionPiecesApplet a = AppletRig.open(46);
        PieSlice quarter = (PieSlice) add(a, 6);
        matti.geom.Point hub = quarter.getPolygon().getVertex(0), corner = quarter.getPolygon().getVertex(1);
        // The grab is 0.3 units inside the rim corner at vertex 1, which starts a turn rather than
        // a move.
        Point from = AppletRig.inApplet(board(a), new matti.geom.Point(corner.x - 0.3, corner.y + 0.3));
        Point to = AppletRig.inApplet(board(a), new matti.geom.Point(hub.x + 6.3, hub.y + 6.3));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // A turn keeps the hub fixed, puts the start angle within 0.05 of π/2 and leaves the
        // quarter's span at exactly π/2.
        assertEquals(0, quarter.getPolygon().getVertex(0).distance(hub), 1e-9);
        assertEquals(Math.PI / 2, quarter.getStartAngle(), 0.05);
        assertEquals(quarter.getStartAngle() + Math.PI / 2, quarter.getEndAngle(), 1e-9);
    }

    @Test
    void aWholeDroppedOnAnotherWholesHubSnapsOntoIt() throws Exception {
        FractionPiecesApplet a = AppletRig.open(46);
        // Palette button 9 adds a whole slice, labelled 1.
        PieSlice first = (PieSlice) add(a, 9), second = (PieSlice) add(a, 9);
        assertEquals("1", second.getLabel());
        matti.geom.Point hub = first.getPolygon().getVertex(0), grip = second.getPolygon().getVertex(0);
        // Grabbed right of its hub and dropped with its hub a tenth of a unit off the first's.
        Point from = AppletRig.inApplet(board(a), new matti.geom.Point(grip.x + 3, grip.y + 0.5));
        Point to = AppletRig.inApplet(board(a), new matti.geom.Point(hub.x + 3.1, hub.y + 0.5));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // One settle round lets the snap finish before the hub is compared with zero tolerance.
        AppletRig.settle();
        assertEquals(0, second.getPolygon().getVertex(0).distance(hub), 1e-9);
    }

    @Test
    void aPieceIsDeletedOnTheTrashOrByTheDeleteKey() throws Exception {
        FractionPiecesApplet a = AppletRig.open(46);
        FractionEditor board = board(a);
        // The trash is expected mid-width, 16 pixels above the board's bottom edge.
        Point trash = AppletRig.inApplet(board, board.getWidth() / 2, board.getHeight() - 16);
        Point from = inside(a, (PieSlice) add(a, 8));
        AppletRig.drag(a, from.x, from.y, trash.x, trash.y);
        assertEquals(0, pieces(a).size());
        from = inside(a, (PieSlice) add(a, 8));
        AppletRig.click(a, from.x, from.y);
        // AWT requires KEY_TYPED events to carry VK_UNDEFINED; the typed character 0x7f is the
        // delete key, and it removes the clicked, selected piece.
        AppletRig.run(() -> a.dispatchEvent(new java.awt.event.KeyEvent(a, java.awt.event.KeyEvent.KEY_TYPED,
                System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_UNDEFINED, '\u007f')));
        assertEquals(0, pieces(a).size());
    }

    @Test
    void theWholeAndShowLabelsBoxesSetTheBoard() throws Exception {
        FractionPiecesApplet a = AppletRig.open(46);
        // After these three clicks, the left whole is off, the right whole is on and labels are
        // shown.
        click(a, AppletRig.get(a, "wholeRight"));
        click(a, AppletRig.get(a, "wholeLeft"));
        click(a, AppletRig.get(a, "showLabels"));
        FractionEditor board = board(a);
        assertEquals(false, (boolean) AppletRig.get(board, "leftEnabled"));
        assertEquals(true, (boolean) AppletRig.get(board, "rightEnabled"));
        assertEquals(true, (boolean) AppletRig.get(board, "showLabel"));
    }

    @Test
    void theHalfSquarePieceCoversHalfTheSquareWhole() throws Exception {
        FractionPiecesApplet a = AppletRig.open(46);
        click(a, AppletRig.get(a, "squaresRadio"));
        PolygonShape half = add(a, 10);
        // Dropped a little up and left of the whole's left half, it is pushed onto the whole's corner.
        Point from = AppletRig.inApplet(board(a), half.getPosition());
        Point to = AppletRig.inApplet(board(a), new matti.geom.Point(-11.3, 0.3));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // The whole's corners (-14, 6) and (-2, -6) map to applet pixels; the world y axis runs
        // opposite to pixel y, so the top-left corner has the smaller pixel y.
        Point topLeft = AppletRig.inApplet(board(a), new matti.geom.Point(-14, 6));
        Point bottomRight = AppletRig.inApplet(board(a), new matti.geom.Point(-2, -6));
        // Reads the applet's painted pixels after the drop.
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        int inPiece = 0, all = 0;
        // A 2-pixel inset keeps the whole's outline out of the count.
        for (int x = topLeft.x + 2; x < bottomRight.x - 2; x++) {
            for (int y = topLeft.y + 2; y < bottomRight.y - 2; y++) {
                all++;
                // Only the RGB bits are compared, and alpha is masked off on both sides.
                inPiece += (im.getRGB(x, y) & 0xffffff) == (half.getColor().getRGB() & 0xffffff) ? 1 : 0;
            }
        }
        // The half must cover half the sampled pixels within 0.05; in a 100 by 100 sample, that
        // means 4500 to 5500 pixels of the piece's colour.
        assertEquals(0.5, (double) inPiece / all, 0.05);
    }
}
