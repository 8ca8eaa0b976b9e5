package nlvm.geoboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
    void aTriangleShowsItsAreaUnderMeasures() throws Exception {
        GeoboardApplet a = AppletRig.open(57);
        GeoboardPanel board = a.getBoard();
        AppletRig.drag(a, 45, 65, 300, 200);
        RubberBand band = AppletRig.get(board, "currentFigure");
        matti.util.ObjectList points = AppletRig.get(band, "points");
        matti.geom.IntPoint p = new matti.geom.IntPoint(((matti.geom.IntPoint) points.elementAt(0)).x, ((matti.geom.IntPoint) points.elementAt(0)).y);
        int s = board.nearestNode(new matti.geom.IntPoint(p.x + 45, p.y)).x - p.x;   // one peg across
        java.awt.Point from = AppletRig.inApplet(board, p.x, p.y + 27), to = AppletRig.inApplet(board, p.x + 4 * s, p.y);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        from = AppletRig.inApplet(board, p.x + s, p.y);
        to = AppletRig.inApplet(board, p.x + 2 * s, p.y + 4 * s);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(3, points.size());
        // Base 4 pegs, height 4 pegs: area 8; sides 4 and twice the root of 20.
        java.awt.Point measures = AppletRig.inApplet(AppletRig.<matti.gui.Canvas2>get(a, "measuresButton"), 10, 10);
        AppletRig.click(a, measures.x, measures.y);
        Object panel = AppletRig.get(a, "measurePanel");
        assertEquals("8", AppletRig.get(AppletRig.get(panel, "secondValue"), "text"));
        assertEquals(a.formatNumber(4 + 2 * Math.sqrt(20), 2, false), AppletRig.get(AppletRig.get(panel, "firstValue"), "text"));
    }
}
