package nlvm.geoboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Geoboard (set 57): a band dragged from the bin onto the board, coloured from the palette, cleared. */
@Timeout(120)
class GeoboardAppletTest {

    @Test
    void aBandFromTheBinIsColouredAndCleared() throws Exception {
        GeoboardApplet a = AppletRig.open(57);
        GeoboardPanel board = a.getBoard();
        AppletRig.drag(a, 45, 65, 300, 200);
        RubberBand band = AppletRig.get(board, "currentFigure");
        assertNotNull(band);
        // Pulled from inside its loop, the band stretches to the peg where it is let go.
        matti.util.ObjectList points = AppletRig.get(band, "points");
        matti.geom.IntPoint p = (matti.geom.IntPoint) points.elementAt(0);
        // The band hangs on the peg where it was let go, not beside it.
        assertEquals(board.nearestNode(p).y, p.y);
        java.awt.Point from = AppletRig.inApplet(board, p.x, p.y + 27), to = AppletRig.inApplet(board, p.x + 80, p.y + 84);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(2, points.size());
        matti.geom.IntPoint q = (matti.geom.IntPoint) points.elementAt(0) == p ? (matti.geom.IntPoint) points.elementAt(1)
                : (matti.geom.IntPoint) points.elementAt(0);
        // The new corner snaps to the peg nearest the release point, two pegs right and down.
        matti.geom.IntPoint peg = board.nearestNode(new matti.geom.IntPoint(p.x + 80, p.y + 84));
        assertEquals(peg.x, q.x);
        assertEquals(peg.y, q.y);
        assertEquals(true, q.x > p.x && q.y > p.y);
        AppletRig.click(a, 62, 124);   // the yellow cell
        assertEquals(new java.awt.Color(255, 255, 0), AppletRig.get(band, "fillStyle"));
        assertEquals(true, (boolean) AppletRig.get(band, "filled"));
        AppletRig.click(a, 45, 275);   // Clear
        assertNull(AppletRig.get(board, "currentFigure"));
    }

    @Test
    void aBandOnTwoPegsIsDrawnAsALineOnEachSideOfTheSegment() throws Exception {
        GeoboardApplet a = AppletRig.open(57);
        GeoboardPanel board = a.getBoard();
        AppletRig.click(a, 45, 65);
        matti.geom.IntPoint p = board.gridPointAt(-1, 1);
        java.awt.Point peg = AppletRig.inApplet(board, p.x, p.y);
        AppletRig.click(a, peg.x, peg.y);
        int s = board.gridPointAt(0, 1).x - p.x;
        java.awt.Point from = AppletRig.inApplet(board, p.x, p.y + 20), to = AppletRig.inApplet(board, p.x + 5 * s, p.y);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        java.awt.image.BufferedImage shot = AppletRig.painted(a);
        // Halfway between the first two pegs: a line 3 pixels above and one 3 below, the board between.
        java.awt.Point m = AppletRig.inApplet(board, p.x + s / 2, p.y);
        assertEquals(shot.getRGB(m.x, m.y - 3), shot.getRGB(m.x, m.y + 3));
        assertNotEquals(shot.getRGB(m.x, m.y), shot.getRGB(m.x, m.y + 3));
    }

    @Test
    void aSegmentAndATriangleShowTheirMeasuresAndComeBackAfterSaveAndOpen() throws Exception {
        GeoboardApplet a = AppletRig.open(57);
        GeoboardPanel board = a.getBoard();
        // Click the bin, then a peg: the band starts on that peg.
        AppletRig.click(a, 45, 65);
        matti.geom.IntPoint p = board.gridPointAt(-1, 1);
        java.awt.Point peg = AppletRig.inApplet(board, p.x, p.y);
        AppletRig.click(a, peg.x, peg.y);
        RubberBand band = AppletRig.get(board, "currentFigure");
        matti.util.ObjectList points = AppletRig.get(band, "points");
        assertEquals(p.y, ((matti.geom.IntPoint) points.elementAt(0)).y);
        int s = board.gridPointAt(0, 1).x - p.x;   // one peg across
        java.awt.Point from = AppletRig.inApplet(board, p.x, p.y + 20), to = AppletRig.inApplet(board, p.x + 5 * s, p.y);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        // The segment five pegs long measures 5 units, one a peg.
        java.awt.Point measures = AppletRig.inApplet(AppletRig.<matti.gui.Canvas2>get(a, "measuresButton"), 10, 10);
        AppletRig.click(a, measures.x, measures.y);
        Object panel = AppletRig.get(a, "measurePanel");
        assertEquals("5", AppletRig.get(AppletRig.get(panel, "firstValue"), "text"));
        from = AppletRig.inApplet(board, p.x + 2 * s, p.y);
        to = AppletRig.inApplet(board, p.x, p.y + 3 * s);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(3, points.size());
        // A right triangle with legs 5 and 3: perimeter 8 + root 34, area 7.5, shown under Measures.
        AppletRig.click(a, measures.x, measures.y);
        matti.gui.Canvas2 area = AppletRig.get(panel, "secondValue");
        assertEquals("7.5", AppletRig.get(area, "text"));
        assertEquals("13.83", AppletRig.get(AppletRig.get(panel, "firstValue"), "text"));
        java.awt.image.BufferedImage shot = AppletRig.painted(a);
        java.awt.Point corner = AppletRig.inApplet(area, 0, 0);
        int inked = 0;
        for (int x = 0; x < area.getWidth(); x++) {
            for (int y = 0; y < area.getHeight(); y++) {
                inked += shot.getRGB(corner.x + x, corner.y + y) == 0xff000000 ? 1 : 0;
            }
        }
        assertEquals(true, inked > 10, "the area is drawn in its field");
        // Saved, cleared and opened again, the triangle is back on the same pegs.
        java.nio.file.Path saved = AppletRig.saveState();
        AppletRig.click(a, 45, 275);   // Clear
        assertNull(AppletRig.get(board, "currentFigure"));
        AppletRig.loadState(saved);
        java.util.Enumeration e = board.getChildren();
        RubberBand back = (RubberBand) e.nextElement();
        assertEquals(false, e.hasMoreElements());
        matti.util.ObjectList backPoints = AppletRig.get(back, "points");
        assertEquals(3, backPoints.size());
        for (int i = 0; i < 3; i++) {
            matti.geom.IntPoint was = (matti.geom.IntPoint) points.elementAt(i), is = (matti.geom.IntPoint) backPoints.elementAt(i);
            assertEquals(was.x + "," + was.y, is.x + "," + is.y);
        }
    }
}
