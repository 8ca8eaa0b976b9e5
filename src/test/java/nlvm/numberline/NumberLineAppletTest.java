package nlvm.numberline;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Number Line Arrows (set 76): an arrow dragged near a tick snaps its start onto it; the next one joins the chain at its end. */
@Timeout(120)
class NumberLineAppletTest {

    /** Drags the segment so that its start edge comes to world x (same height). */
    static void dragStartTo(NumberLineApplet a, Segment s, double x, double y) throws Exception {
        matti.geom.Point c = s.getCenter();
        double dx = x - s.getStartEdge().getStart().x, dy = y - s.getStartEdge().getStart().y;
        Point from = AppletRig.inApplet(a.canvas, c);
        Point to = AppletRig.inApplet(a.canvas, new matti.geom.Point(c.x + dx, c.y + dy));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
    }

    static Segment segment(NumberLineApplet a, int span) throws Exception {
        for (Object o : AppletRig.<Vector<?>>get(a.canvas, "shapes")) {
            if (o instanceof Segment && Math.round(Math.abs(((Segment) o).span())) == span) {
                return (Segment) o;
            }
        }
        throw new AssertionError("no segment " + span);
    }

    /** The set opens with arrows of 3, 4 and -4, the last one pointing left. */
    @Test
    void theSampleArrowsAre3And4AndMinus4() throws Exception {
        NumberLineApplet a = AppletRig.open(76);
        java.util.List<Long> spans = new java.util.ArrayList<>();
        for (Object o : AppletRig.<Vector<?>>get(a.canvas, "shapes")) {
            if (o instanceof Segment) {
                spans.add(Math.round(((Segment) o).span()));
            }
        }
        assertEquals(java.util.List.of(3L, 4L, -4L), spans);
    }

    @Test
    void anArrowSnapsToATickAndTheNextJoinsItsEnd() throws Exception {
        NumberLineApplet a = AppletRig.open(76);
        Marker[] markers = AppletRig.get(AppletRig.get(a.canvas, "ticks"), "markers");
        Marker m = markers[5];
        Segment three = segment(a, 3);
        // 6 px right of the tick, standing on its top: within the 8 px the canvas snaps from.
        dragStartTo(a, three, m.getX() + 6 * a.canvas.getScale(), a.canvas.markerHeight);
        assertEquals(m.getX(), three.getStartEdge().getStart().x, 1e-9);
        Segment four = segment(a, 4);
        matti.geom.Point end = three.getEndEdge().getEnd();
        dragStartTo(a, four, end.x + 0.2, end.y + 0.1);
        assertEquals(three.getEndEdge().getEnd().x, four.getStartEdge().getStart().x, 1e-9);
        assertEquals(four, three.getLeftNeighbor());   // the chain end drags its left neighbours along
    }

    @Test
    void anArrowsEndDraggedOutSnapsItsLengthToWholeTicks() throws Exception {
        NumberLineApplet a = AppletRig.open(76);
        Segment three = segment(a, 3);
        matti.geom.Point end = three.getEndEdge().pointAt(0.5);
        Point from = AppletRig.inApplet(a.canvas, end);
        Point to = AppletRig.inApplet(a.canvas, new matti.geom.Point(end.x + 1.3, end.y));
        AppletRig.run(() -> a.dispatchEvent(new java.awt.event.MouseEvent(a, java.awt.event.MouseEvent.MOUSE_MOVED,
                0, 0, from.x - 2, from.y, 0, false)));   // onto the arrow, then onto its end edge
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(4.0, three.span(), 1e-9);
    }
}
